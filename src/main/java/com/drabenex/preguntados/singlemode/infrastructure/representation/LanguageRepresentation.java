/*
 * Request body for findGame, serialized as a single "language" string field.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class LanguageRepresentation {
    @SerializedName("language")
    private final String language;

    public LanguageRepresentation(String language) {this.language = language;}
}
