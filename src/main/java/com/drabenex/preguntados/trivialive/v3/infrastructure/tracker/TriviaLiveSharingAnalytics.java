/*
 * Reports sharing actions of a trivia live game to the injected EventTracker, tagging every prize
 * currency as coins and formatting amounts with String.valueOf. Both game-start methods use the
 * same START_GAME_EVENT name and differ only in the placement attribute, preshow or teaser.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import com.drabenex.preguntados.trivialive.v3.core.tracker.SharingAnalytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TriviaLiveSharingAnalytics implements SharingAnalytics {

    private final EventTracker eventTracker;
    public static final Companion Companion = new Companion();
    public static final String GAME_WON_EVENT = "scl_share_trivia_live_won";
    public static final String START_GAME_EVENT = "scl_share_trivia_live_starting";

    /**
     * A won value of 250.0 is sent as prize_won_amount="250.0", because String.valueOf on a double
     * keeps the decimal part.
     */
    @Override
    public void trackGameWon(double won) {
        this.eventTracker.track(GAME_WON_EVENT, MapsKt.mapOf(TuplesKt.to("prize_won_currency", "coins"), TuplesKt.to("prize_won_amount", String.valueOf(won))));
    }

    @Override
    public void trackStartGameOnPreShow(double prize) {
        this.eventTracker.track(START_GAME_EVENT, MapsKt.mapOf(TuplesKt.to("placement", "preshow"), TuplesKt.to("prize_currency", "coins"), TuplesKt.to("prize_amount", String.valueOf(prize))));
    }

    /**
     * Shares its event name with the pre-show start, so the two can be told apart only by
     * placement.
     */
    @Override
    public void trackStartGameOnTeaser(double prize) {
        this.eventTracker.track(START_GAME_EVENT, MapsKt.mapOf(TuplesKt.to("placement", "teaser"), TuplesKt.to("prize_currency", "coins"), TuplesKt.to("prize_amount", String.valueOf(prize))));
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public TriviaLiveSharingAnalytics(EventTracker eventTracker) {
        Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
        this.eventTracker = eventTracker;
    }
}
