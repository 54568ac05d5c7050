/*
 * Lets through only the countdown events for which `isFromFinish(GachaCardSlot.class)` returns
 * true. It holds no state, so the single shared `INSTANCE` is what the presenter passes to
 * `filter` when it subscribes to a slot timer.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlot;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class FinishedSlotFilter<T> implements Predicate<CountdownTimer.CountDownTimerEvent> {
    public static final FinishedSlotFilter INSTANCE = new FinishedSlotFilter();

    public final boolean test(CountdownTimer.CountDownTimerEvent it) {
        // A null event fails here, before `isFromFinish` is called on it.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.isFromFinish(GachaCardSlot.class);
    }
}
