/*
 * Single operation that accredits a Reward.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;

public interface EconomyService {

    void accredit(Reward reward);
}
