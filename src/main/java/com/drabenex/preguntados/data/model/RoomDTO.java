/*
 * Room data filled by Gson. With no constructor or setters, fields get values only from parsing,
 * and any key missing from the response leaves its field null.
 */
package com.drabenex.preguntados.data.model;

import com.google.gson.annotations.SerializedName;

public class RoomDTO {

    @SerializedName("created_on")
    private String createdOn;
    /**
     * id and link carry no SerializedName, so their JSON keys are the field names as written.
     */
    private String id;
    private String link;
    @SerializedName("number_of_players")
    private String numberOfPlayers;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getNumberOfPlayers() {
        return numberOfPlayers;
    }

}
