/*
 * Presents a BattleOpponent through IUserPopulable by forwarding getters to the opponent at call
 * time: Facebook id as is, the social-user flag as the picture flag, and the username as the name.
 * The id and photo URL are fixed values that ignore the opponent.
 */
package com.drabenex.preguntados.battlegrounds.util.avatar;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;

class OpponentPopulableAdapterUser implements IUserPopulable {
    final OpponentPopulableAdapterImpl adapter;
    final BattleOpponent opponent;

    OpponentPopulableAdapterUser(OpponentPopulableAdapterImpl adapter, BattleOpponent opponent) {
        this.adapter = adapter;
        this.opponent = opponent;
    }

    @Override
    public String getFacebookId() {
        return opponent.getFacebookId();
    }

    @Override
    public boolean isFbShowPicture() {
        return opponent.isSocialUser();
    }

    @Override
    public String getName() {
        return opponent.getUsername();
    }

    @Override
    public Long getId() {
        return 10L;
    }

    @Override
    public String getPhotoUrl() {
        return null;
    }
}
