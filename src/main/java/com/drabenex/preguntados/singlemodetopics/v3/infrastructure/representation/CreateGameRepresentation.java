package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a new topics game: the player's language, the category and its channel (null for a
 * category without one).
 */
public class CreateGameRepresentation {

    @SerializedName("language")
    private final String language;

    @SerializedName("category")
    private final String category;

    @SerializedName("channel")
    private final String channel;

    public CreateGameRepresentation(String language, String category, String channel) {
        this.language = language;
        this.category = category;
        this.channel = channel;
    }

    public String getLanguage() {
        return language;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }
}
