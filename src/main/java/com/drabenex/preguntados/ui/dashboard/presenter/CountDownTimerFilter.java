/*
 * Predicate on the dashboard countdown events that passes only finish events raised for
 * GachaCardSlot; every other event is dropped.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlot;

import io.reactivex.functions.Predicate;

/**
 * Passes only the finish of a gacha card slot's countdown.
 */
final class CountDownTimerFilter implements Predicate<DashboardCountDownTimer.CountDownTimerEvent> {
    /**
     * The filter holds no state, so one shared instance serves every subscriber.
     */
    public static final CountDownTimerFilter INSTANCE = new CountDownTimerFilter();

    private CountDownTimerFilter() {
    }

    @Override
    public final boolean test(DashboardCountDownTimer.CountDownTimerEvent event) {
        // isFromFinish is given the slot class, so finishes of other timers do not pass.
        return event.isFromFinish(GachaCardSlot.class);
    }
}
