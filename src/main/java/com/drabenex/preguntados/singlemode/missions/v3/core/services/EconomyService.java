/*
 * Port through which a mission reward is credited to the player.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.services;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;

public interface EconomyService {
    void accreditReward(Reward reward);
}
