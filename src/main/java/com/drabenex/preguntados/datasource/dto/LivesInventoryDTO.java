/*
 * A read-only lives inventory mapped from JSON: current quantity, limit, next increment and
 * whether lives are unlimited. Two Java names differ from their keys: nextIncrement is read from
 * next_increment, and unlimitedLives from unlimited_lives.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LivesInventoryDTO implements Serializable{

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("next_increment")
    private int nextIncrement;

    @SerializedName("unlimited_lives")
    private boolean unlimitedLives;

    @SerializedName("limit")
    private int limit;

    public int getLimit() {
        return limit;
    }

    public int getNextIncrement() {
        return nextIncrement;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isUnlimitedLives() {
        return unlimitedLives;
    }
}
