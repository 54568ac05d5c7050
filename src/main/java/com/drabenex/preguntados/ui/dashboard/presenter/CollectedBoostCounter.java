/*
 * Per-boost step of prize tracking. Each accepted boost sends one collect-prize analytics event
 * for its slot's card, using the app context, and adds one to a counter the caller shares.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;

import com.annimon.stream.function.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks the prize event of each collected boost's card and counts it in the given total.
 */
final class CollectedBoostCounter implements Consumer<CollectedCardBoost> {
    /**
     * The counter is owned by the caller and read after the run. For example, three accepted
     * boosts raise it by 3.
     */
    private final AtomicInteger gachaPrizeAmount;

    CollectedBoostCounter(AtomicInteger gachaPrizeAmount) {
        this.gachaPrizeAmount = gachaPrizeAmount;
    }

    @Override
    public final void accept(CollectedCardBoost boost) {
        PreguntadosAnalytics.trackGachaCollectPrizeEvent(AndroidComponentsFactory.provideContext(), boost.getSlot().getCard());
        gachaPrizeAmount.incrementAndGet();
    }
}
