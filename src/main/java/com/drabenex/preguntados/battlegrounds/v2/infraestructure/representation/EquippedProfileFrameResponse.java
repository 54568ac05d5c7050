/*
 * Gson-mapped equipped profile frame, reduced to the long id read from the id key.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class EquippedProfileFrameResponse {

    @SerializedName("id")
    private long profileFrameId;

    public long getProfileFrameId() {
        return profileFrameId;
    }
}
