/*
 * Creates a new OpponentPopulableAdapterUser on every call, so each result reads the given
 * opponent's fields when asked instead of copying them.
 */
package com.drabenex.preguntados.battlegrounds.util.avatar;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;

public class OpponentPopulableAdapterImpl implements OpponentPopulableAdapter {

    public @Override IUserPopulable createFrom(BattleOpponent opponent) {
        return new OpponentPopulableAdapterUser(this, opponent);
    }


}
