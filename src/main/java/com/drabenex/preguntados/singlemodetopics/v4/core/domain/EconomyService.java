/*
 * Economy operations: reading a number for each currency, crediting rewards and spending a price.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import java.util.List;

public interface EconomyService {
    long find(String currency);
    void accreditRewards(List<Reward> rewards);
    void spend(Price price);
}
