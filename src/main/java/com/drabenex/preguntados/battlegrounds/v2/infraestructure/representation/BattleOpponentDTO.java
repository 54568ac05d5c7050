package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.b.a.j;
import com.google.gson.annotations.SerializedName;

public class BattleOpponentDTO {

    @SerializedName("username")
    private String username;

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("profile_frame")
    private EquippedProfileFrameResponse profileFrame;

    public String getUsername() {
        return username;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * The field stays null when profile_frame is missing from the response.
     */
    public j<EquippedProfileFrameResponse> getEquippedProfileFrameResponse() {
        return j.b(profileFrame);
    }
}
