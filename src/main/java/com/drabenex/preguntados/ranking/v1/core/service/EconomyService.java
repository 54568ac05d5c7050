/*
 * Single operation that credits a reward to the player's balance.
 */
package com.drabenex.preguntados.ranking.v1.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;

public interface EconomyService {

  void accredit(Reward reward);
}
