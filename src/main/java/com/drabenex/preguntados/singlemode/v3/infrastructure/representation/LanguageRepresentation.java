/*
 * Request body that carries a single language value, serialized by Gson as {"language": ...}.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class LanguageRepresentation {

    @SerializedName("language")
    private final String language;

    public LanguageRepresentation(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
