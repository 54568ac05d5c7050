/*
 * Gson-filled bonus entry with a type string and an int value; both stay null or 0 when absent
 * from the JSON.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class BonusResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private int value;

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
