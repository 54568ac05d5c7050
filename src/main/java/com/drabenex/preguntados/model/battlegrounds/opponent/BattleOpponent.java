package com.drabenex.preguntados.model.battlegrounds.opponent;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

/**
 * The other player of a battle: name, Facebook id (may be null) and the frame the opponent wears.
 */
public class BattleOpponent {

    private final String username;
    private final String facebookId;
    private final Optional<ProfileFrame> equippedFrame;

    public BattleOpponent(String username, String facebookId, Optional<ProfileFrame> equippedFrame) {
        this.username = username;
        this.facebookId = facebookId;
        this.equippedFrame = equippedFrame;
    }

    public String getUsername() {
        return username;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public Optional<ProfileFrame> getEquippedFrame() {
        return equippedFrame;
    }

    public boolean isSocialUser() {
        return facebookId != null && !facebookId.isEmpty();
    }
}
