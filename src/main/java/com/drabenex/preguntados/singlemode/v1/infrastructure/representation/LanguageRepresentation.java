/*
 * Request body for findGame, sent as one language field holding the caller's string as given.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class LanguageRepresentation {

    @SerializedName("language")
    private final String language;

    public LanguageRepresentation(String language) {
        this.language = language;
    }

}
