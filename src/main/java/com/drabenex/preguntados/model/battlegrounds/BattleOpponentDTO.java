/*
 * Opponent data shared by BattleDTO, CurrentBattleStatusDTO and BattleSummaryResponse: the
 * username, the Facebook id and the equipped profile frame. It implements Serializable, so its
 * field types must also be serializable for Java serialization of an enclosing BattleDTO to
 * succeed.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BattleOpponentDTO implements Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("profile_frame")
    private EquippedProfileFrameResponse equippedProfileFrameResponse;

    public String getUsername() {
        return username;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * Callers get the frame through Optional rather than through the raw, possibly null field.
     */
    public Optional<EquippedProfileFrameResponse> getEquippedProfileFrameResponse() {
        return Optional.ofNullable(equippedProfileFrameResponse);
    }
}
