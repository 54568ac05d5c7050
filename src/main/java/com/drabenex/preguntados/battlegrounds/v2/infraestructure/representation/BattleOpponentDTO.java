/*
 * Gson-mapped opponent: username, Facebook id and an optional equipped profile frame.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.annimon.stream.Optional;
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
     * Wraps the frame in an annimon Optional, so a missing profile_frame reaches callers as an
     * empty Optional rather than null.
     */
    public Optional<EquippedProfileFrameResponse> getEquippedProfileFrameResponse() {
        return Optional.ofNullable(profileFrame);
    }
}
