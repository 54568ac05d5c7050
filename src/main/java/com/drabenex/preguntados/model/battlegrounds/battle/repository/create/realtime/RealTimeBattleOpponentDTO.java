/*
 * A battle opponent whose username and Facebook id getters ignore inherited state and return fixed
 * strings instead.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create.realtime;

import com.drabenex.preguntados.model.battlegrounds.BattleOpponentDTO;

// Opponent with fixed placeholder values for real-time battles.
@Deprecated
public class RealTimeBattleOpponentDTO extends BattleOpponentDTO {

    @Override
    public String getUsername() {
        return "opponent";
    }

    @Override
    public String getFacebookId() {
        return "facebook_id";
    }

}
