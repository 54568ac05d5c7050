/*
 * Contract for charging the player the cost of replaying the daily question.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain.service;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;

public interface EconomyService {

    void reduce(ReplayPrice replayPrice);

}
