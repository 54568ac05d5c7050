/*
 * Contract for wrapping a BattleOpponent as an IUserPopulable.
 */
package com.drabenex.preguntados.battlegrounds.util.avatar;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;

public interface OpponentPopulableAdapter {
    IUserPopulable createFrom(BattleOpponent opponent);
}
