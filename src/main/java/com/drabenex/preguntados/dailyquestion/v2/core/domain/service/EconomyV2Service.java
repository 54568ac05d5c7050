package com.drabenex.preguntados.dailyquestion.v2.core.domain.service;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;

/**
 * Credits a collected daily question reward to the player's economy.
 */
public interface EconomyV2Service {

    void credit(Reward reward);
}
