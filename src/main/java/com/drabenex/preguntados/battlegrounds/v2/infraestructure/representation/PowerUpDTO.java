/*
 * Gson-mapped power-up offer: a name from the powerup key and an int cost.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class PowerUpDTO {

    @SerializedName("powerup")
    private String powerUpName;

    @SerializedName("cost")
    private int cost;

    public int cost() {
        return cost;
    }

    /**
     * BattleDTO compares this name with SECOND_CHANCE.
     */
    public String name() {
        return powerUpName;
    }
}
