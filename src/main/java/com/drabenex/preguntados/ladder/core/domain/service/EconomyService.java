/*
 * Credits a list of rewards; CollectReward passes it a collected milestone's rewards.
 */
package com.drabenex.preguntados.ladder.core.domain.service;

import com.drabenex.preguntados.ladder.core.domain.model.Reward;

import java.util.List;

public interface EconomyService {
    void credit(List<Reward> rewards);
}
