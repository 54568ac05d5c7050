/*
 * Gson model of one profile frame entry; absent keys leave id and price at 0 and status null.
 */
package com.drabenex.preguntados.model.profile.frames;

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
