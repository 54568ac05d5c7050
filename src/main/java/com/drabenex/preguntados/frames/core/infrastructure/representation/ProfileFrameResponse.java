/*
 * Gson-mapped entry for one profile frame holding its id, price and status string, read only
 * through getters; missing keys leave 0 or null.
 */
package com.drabenex.preguntados.frames.core.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class ProfileFrameResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("price")
    private int price;

    @SerializedName("status")
    private String status;

    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

}
