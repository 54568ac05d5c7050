/*
 * Collects a mission's reward and credits it to the player's wallet. execute() asks MissionService
 * to collect by mission id. When that Single succeeds, the reward is matched by type to lives,
 * coins or gems, and the economy service increases that currency with the "missions" referral
 * before subscribers receive the reward. A failed collect credits nothing, and a reward of any
 * other type is emitted without a credit.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CoinsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.GemsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.LivesCollectedReward;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public class CollectMission {
    /**
     * Referral tag for mission credits; increaseBalance passes the same "missions" string.
     */
    private static final String MISSION_TRANSACTION_REFERRAL = "missions";
    public static final Companion Companion = new Companion(null);
    private final PreguntadosEconomyService economyService;
    private final MissionService missionService;

    public CollectMission(MissionService missionService, PreguntadosEconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.missionService = missionService;
        this.economyService = economyService;
    }

    private final void increaseBalance(String currency, long amount) {
        // The currency name must match a Wallet.CurrencyType constant exactly, or valueOf throws
        // IllegalArgumentException; creditReward only passes LIVES, COINS and GEMS.
        this.economyService.increaseWithReferral(Wallet.CurrencyType.valueOf(currency), amount, "missions");
    }

    /**
     * The subclasses are checked in order, and a reward of none of the three types falls through
     * with no balance change. Example: a CoinsCollectedReward with amount 50 increases COINS by
     * 50.
     */
    private final void creditReward(CollectedReward collectedReward) {
        if (collectedReward instanceof LivesCollectedReward) {
            increaseBalance("LIVES", ((LivesCollectedReward) collectedReward).getAmount());
        } else if (collectedReward instanceof CoinsCollectedReward) {
            increaseBalance("COINS", ((CoinsCollectedReward) collectedReward).getAmount());
        } else if (collectedReward instanceof GemsCollectedReward) {
            increaseBalance("GEMS", ((GemsCollectedReward) collectedReward).getAmount());
        }
    }

    /**
     * Credits the reward, then returns the same object unchanged.
     */
    private final CollectedReward updateRewardAmount(CollectedReward collectedReward) {
        creditReward(collectedReward);
        return collectedReward;
    }

    public Single<CollectedReward> execute(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        // The credit runs inside doOnSuccess, so nothing is credited until someone subscribes. It
        // runs again on each subscription that succeeds.
        Single<CollectedReward> single = this.missionService.collect(mission.getId()).doOnSuccess(new Consumer<CollectedReward>() {
            @Override
            public final void accept(CollectedReward reward) {
                Intrinsics.checkExpressionValueIsNotNull(reward, "it");
                CollectMission.this.updateRewardAmount(reward);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "missionService.collect(m… updateRewardAmount(it) }");
        return single;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
