/*
 * Read-only gem quantity and points, mapped from the JSON keys quantity and points; both read 0
 * unless something fills them.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GemsInventoryDTO implements Serializable {

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("points")
    private int points;

    public int getPoints() {
        return points;
    }

    public int getQuantity() {
        return quantity;
    }
}
