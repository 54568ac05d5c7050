/*
 * One purchasable power-up from the config response, filled by Gson: its name and its cost as a
 * long.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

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
