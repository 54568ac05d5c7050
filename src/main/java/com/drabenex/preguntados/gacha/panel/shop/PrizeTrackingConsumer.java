/*
 * Sends one analytics prize event for each collected boost, using the card of the boost's first
 * component, which is its slot, and counts each call in a shared counter.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

import java.util.concurrent.atomic.AtomicInteger;

final class PrizeTrackingConsumer implements Consumer<CollectedCardBoost> {
   /**
    * Supplied by the caller, which reads the total after the stream finishes; the atomic type acts
    * as a mutable counter that the consumer can update.
    */
   final AtomicInteger creditedCardBoosts;

   @Override
   public final void accept(CollectedCardBoost it) {
      GachaCardSlotDTO slot = it.component1();
      PreguntadosAnalytics.trackGachaCollectPrizeEvent(AndroidComponentsFactory.provideContext(), slot.getCard());
      this.creditedCardBoosts.incrementAndGet();
   }

   PrizeTrackingConsumer(AtomicInteger creditedCardBoosts) {
      this.creditedCardBoosts = creditedCardBoosts;
   }
}
