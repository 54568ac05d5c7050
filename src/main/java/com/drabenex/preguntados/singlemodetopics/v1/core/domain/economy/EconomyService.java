/*
 * Contract that returns a long amount for a currency name, spends a Price and credits a list of
 * Reward values.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import java.util.List;

public interface EconomyService {

    long find(String currency);

    void spend(Price price);

    void accreditRewards(List<Reward> rewards);
}
