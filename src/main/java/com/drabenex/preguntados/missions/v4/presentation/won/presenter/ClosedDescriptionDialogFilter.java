/*
 * RxJava predicate that passes only gacha events raised when the description dialog closes; the
 * presenter uses its shared instance to decide when to refresh.
 */
package com.drabenex.preguntados.missions.v4.presentation.won.presenter;

import com.drabenex.preguntados.gacha.card.GachaEvent;

import io.reactivex.functions.Predicate;

final class ClosedDescriptionDialogFilter<T> implements Predicate<GachaEvent> {
    public static final ClosedDescriptionDialogFilter INSTANCE = new ClosedDescriptionDialogFilter();

    ClosedDescriptionDialogFilter() {
    }

    @Override
    public final boolean test(GachaEvent event) {
        return event.isFromClosedDescriptionDialog();
    }
}
