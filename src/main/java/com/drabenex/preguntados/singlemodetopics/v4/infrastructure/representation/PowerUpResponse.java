/*
 * One power-up of the config, a name with a long cost; Gson leaves null and 0 for absent keys.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpResponse {

    @SerializedName("cost")
    private long cost;

    @SerializedName("name")
    private String name;


    public long getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }
}
