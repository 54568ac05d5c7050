/*
 * Contract for reading a currency balance by name, spending a price and crediting rewards.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import java.util.List;

public interface EconomyService {
    long find(String currency);

    void spend(Price price);

    void accreditRewards(List<Reward> listOfRewards);
}
