/*
 * Gson data holder for a power-up that carries its cost and the name read from the "powerup" key,
 * exposed through record-style accessors.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class PowerUpDTO {

    @SerializedName("cost")
    private int cost;

    @SerializedName("powerup")
    private String name;

    public int cost(){
        return cost;
    }

    public String name() {
        return name;
    }
}
