/*
 * Gson-mapped holder for one language value, written and read under the JSON key "language".
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class LanguageRepresentation {
    @SerializedName("language")
    private final String language;

    public LanguageRepresentation(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return this.language;
    }
}
