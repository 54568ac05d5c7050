/*
 * Power-up listed in the game config, with its name and a long cost as sent by the server.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpResponse {

    @SerializedName("name")
    private String name;

    @SerializedName("cost")
    private long cost;

    public long getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }
}
