/*
 * POST body for finding a game, where Gson writes the language and category. Only language has a
 * getter; category is read solely through serialization.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class CreateGameRepresentation {
    @SerializedName("language")
    private final String language;
    @SerializedName("category")
    private final String category;

    public CreateGameRepresentation(String language, String category) {
        this.language = language;
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }
}
