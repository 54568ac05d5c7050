/*
 * A Kotlin function object that reports every bonus it receives through trackGetBonus and returns
 * Unit, so Java code can pass it where a (Bonus) -> Unit function is expected.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.service.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tracks each collected bonus.
 */
final class CollectBonusTracking implements Function1<Bonus, Unit> {
    private final AnalyticsTracker analyticsTracker;

    CollectBonusTracking(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public Unit invoke(Bonus bonus) {
        analyticsTracker.trackGetBonus(bonus);
        return Unit.INSTANCE;
    }
}
