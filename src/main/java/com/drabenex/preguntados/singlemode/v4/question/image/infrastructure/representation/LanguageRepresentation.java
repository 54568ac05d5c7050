/*
 * Holds one language string, which Gson writes under the JSON key "language"; the value is stored
 * exactly as given.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class LanguageRepresentation {

    @SerializedName("language")
    private final String language;

    public LanguageRepresentation(String language) {
        this.language = language;
    }

    public final String getLanguage() {
        return this.language;
    }
}
