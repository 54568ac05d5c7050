/*
 * Implements the v2 economy contract by splitting rewards between a v2 store and the legacy
 * economy service wrapped in an adapter. Both are created in the constructor and live as long as
 * this service. Only accreditRewards touches the legacy side; spend and find go to the v2 store
 * alone.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.economy;

import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.economy.EconomyV2Service;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TopicsEconomyV2Service implements EconomyV2Service {

    private final LegacyEconomyAdapter legacyAdapter;
    private final EconomyV2Store v2Store;

    /**
     * The legacy service must be non-null; the v2 store is created here rather than passed in.
     */
    public TopicsEconomyV2Service(EconomyService legacyEconomyService) {
        Intrinsics.checkNotNullParameter(legacyEconomyService, "legacyEconomyService");
        legacyAdapter = new LegacyEconomyAdapter(legacyEconomyService);
        v2Store = new EconomyV2Store();
    }

    @Override
    public void accreditRewards(List<Reward> rewards) {
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        // Credits, gems and right answers go to the v2 economy; coins and lives to the legacy one
        List<Reward> rewardsOnV2 = new ArrayList<>();
        for (Reward reward : rewards) {
            if (reward.isCreditsReward() || reward.isGemsReward() || reward.isRightAnswersReward()) {
                rewardsOnV2.add(reward);
            }
        }
        // Called even when no reward qualifies, in which case the store receives an empty list.
        v2Store.accreditRewards(rewardsOnV2);
        List<Reward> rewardsOnV1 = new ArrayList<>();
        // The second pass rereads the full list. Example: for coins 10 and gems 2, gems go to the
        // v2 store and coins to the legacy adapter; a reward matching no check is credited
        // nowhere, and one matching a check in both passes is credited twice.
        for (Reward reward : rewards) {
            if (reward.isCoinsReward() || reward.isLivesReward()) {
                rewardsOnV1.add(reward);
            }
        }
        legacyAdapter.accreditRewards(rewardsOnV1);
    }

    @Override
    public void spend(Price price) {
        Intrinsics.checkNotNullParameter(price, "price");
        // Spending goes only to the v2 store; the legacy adapter is not used.
        v2Store.spend(price);
    }

    @Override
    public long find(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // Returns the v2 store's balance for the given currency name.
        return v2Store.find(currency);
    }
}
