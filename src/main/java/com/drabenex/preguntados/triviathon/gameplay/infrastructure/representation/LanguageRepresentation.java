/*
 * Holds one language string, set once in the constructor, that Gson writes under the JSON key
 * "language".
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation;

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
