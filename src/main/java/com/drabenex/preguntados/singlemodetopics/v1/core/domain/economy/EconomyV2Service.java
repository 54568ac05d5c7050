/*
 * Contract for the topics v2 economy: credit a list of rewards, read a balance by currency name,
 * and spend a price.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public interface EconomyV2Service {
    void accreditRewards(List<Reward> list);

    long find(String currency);

    void spend(Price price);
}
