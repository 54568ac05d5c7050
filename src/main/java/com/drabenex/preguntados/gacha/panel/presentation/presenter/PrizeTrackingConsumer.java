/*
 * Sends one prize analytics event per collected boost, using the card of the boost's slot, and
 * counts each boost in an `AtomicInteger`. The caller creates that counter, passes it in, and
 * reads the total after the stream ends.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

import com.annimon.stream.function.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

final class PrizeTrackingConsumer<T> implements Consumer<CollectedCardBoost> {
    /**
     * Owned by the caller; this consumer only increments it, once per accepted boost.
     */
    final AtomicInteger creditedCardBoosts;

    public final void accept(CollectedCardBoost cardBoost) {
        // The first component is the boost's slot, and its card is what the analytics event
        // records.
        GachaCardSlotDTO slot = cardBoost.component1();
        PreguntadosAnalytics.trackGachaCollectPrizeEvent(AndroidComponentsFactory.provideContext(), slot.getCard());
        creditedCardBoosts.incrementAndGet();
    }

    PrizeTrackingConsumer(AtomicInteger atomicInteger) {
        this.creditedCardBoosts = atomicInteger;
    }
}
