/*
 * Contract for crediting a reward to the player; CollectMission calls it after a successful
 * collect.
 */
package com.drabenex.preguntados.triviathon.missions.core.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;

public interface EconomyService {
    void accreditReward(Reward reward);
}
