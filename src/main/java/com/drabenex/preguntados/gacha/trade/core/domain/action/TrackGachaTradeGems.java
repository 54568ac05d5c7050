/*
 * Records gems earned through a gacha trade with the gems tracker. It compares the gem total it
 * receives with the balance that the economy service reports for "GEMS". Only a rise is reported,
 * under a fixed referral tag. The class keeps no changing state, so each call compares against
 * whatever balance the service holds at that moment.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action;

import com.drabenex.preguntados.economy.core.domain.action.gems.GemsTracker;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrackGachaTradeGems {

    /**
     * Referral tag attached to every earned-gems event this class sends, so trade rewards can be
     * told apart from other gem sources.
     */
    private static final String GACHA_TRADE_TRANSACTION_REFERRAL = "gacha_trade";
    public static final Companion Companion = new Companion(null);
    private final GemsTracker tracker;
    private final PreguntadosEconomyService economyService;

    public TrackGachaTradeGems(GemsTracker tracker,
                               PreguntadosEconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");

        this.tracker = tracker;
        this.economyService = economyService;
    }

    /**
     * Reads the stored balance at call time and narrows it to int, so the result is the new total
     * minus the old one: gems 120 over a balance of 100 gives 20.
     */
    private final int calculateGemsDelta(int gems) {
        return gems - (int) economyService.find("GEMS");
    }

    private final void trackEarnedGems(int gemsDelta) {
        tracker.trackEarned(gemsDelta, GACHA_TRADE_TRANSACTION_REFERRAL);
    }

    // Tracks only the gems gained over the current balance
    public final void execute(int gems) {
        // The balance must be read before the economy service is updated with the new total, or
        // the delta would come out as zero.
        int gemsDelta = calculateGemsDelta(gems);
        // Both checks must pass: with 80 gems over a balance of 100 the delta is -20 and nothing
        // is tracked; with 0 gems nothing is tracked whatever the balance.
        if (bothPositive(gems, gemsDelta)) {
            trackEarnedGems(gemsDelta);
        }
    }

    private final boolean bothPositive(int gems, int gemsDelta) {
        return isPositive(gems) && isPositive(gemsDelta);
    }

    private final boolean isPositive(int value) {
        return (value > 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
