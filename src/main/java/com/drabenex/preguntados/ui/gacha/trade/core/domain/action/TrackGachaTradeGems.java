/*
 * Reports gems gained from a gacha trade to the gems tracker. execute reads the balance stored
 * under the GEMS key from the economy service and subtracts it from the rewarded amount. It
 * records that difference under the gacha_trade label only when both the reward and the difference
 * are above zero.
 */
package com.drabenex.preguntados.ui.gacha.trade.core.domain.action;

import com.drabenex.preguntados.economy.core.domain.action.gems.GemsTracker;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class TrackGachaTradeGems {

    public static final Companion Companion = new Companion();

    private final GemsTracker gemsTracker;
    private final PreguntadosEconomyService economyService;

    public TrackGachaTradeGems(GemsTracker tracker, PreguntadosEconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");

        this.gemsTracker = tracker;
        this.economyService = economyService;
    }

    // Difference between the rewarded gems and the current gems balance
    private int getEarnedGems(int rewardedGems) {
        // For example, a reward of 150 against a balance of 100 gives 50, while a reward equal to
        // the balance gives 0.
        return rewardedGems - (int)economyService.find("GEMS");
    }

    private void trackEarnedGems(int earnedGems) {
        gemsTracker.trackEarned(earnedGems, "gacha_trade");
    }

    public final void execute(int rewardedGems) {
        int earnedGems = getEarnedGems(rewardedGems);

        // A reward of 150 against a balance of 100 tracks 50. A reward of 0, or a balance at or
        // above the reward, tracks nothing.
        if (areBothPositive(rewardedGems, earnedGems)) {
            trackEarnedGems(earnedGems);
        }
    }

    private boolean areBothPositive(int rewardedGems, int earnedGems) {
        return isPositive(rewardedGems) && isPositive(earnedGems);
    }

    private boolean isPositive(int earnedGems) {
        return earnedGems > 0;
    }

    public static final class Companion {
        private Companion() {}
    }
}
