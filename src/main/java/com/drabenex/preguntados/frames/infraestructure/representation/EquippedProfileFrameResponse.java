/*
 * Gson-mapped payload that reads the equipped frame's id from the "id" key; a missing key leaves
 * zero.
 */
package com.drabenex.preguntados.frames.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class EquippedProfileFrameResponse {

    @SerializedName("id")
    private long profileFrameId;

    public long getProfileFrameId() {
        return profileFrameId;
    }

}
