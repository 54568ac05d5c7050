/*
 * Passes only countdown timer events that report a finish from a gacha card slot, so the presenter
 * reacts when a slot's timer ends.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlot;

import io.reactivex.functions.Predicate;

final class FinishedGachaSlotFilter implements Predicate<CountdownTimer.CountDownTimerEvent> {

   public static final FinishedGachaSlotFilter INSTANCE = new FinishedGachaSlotFilter();

   @Override
   public final boolean test(CountdownTimer.CountDownTimerEvent event) {

      return event.isFromFinish(GachaCardSlot.class);
   }
}
