/*
 * Shared RxJava error callback for the invite request that discards any error. Its only check
 * throws if the error object itself is null, and nothing is reported to the popup.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class SuggestMatchesPopupPresenter$IgnoreErrorConsumer<T> implements Consumer {
    public static final SuggestMatchesPopupPresenter$IgnoreErrorConsumer instance
        = new SuggestMatchesPopupPresenter$IgnoreErrorConsumer<>();

    @Override
    public void accept(Object error) {
      ignoreError((Throwable) error);
    }

    public final void ignoreError(Throwable error) {
      Intrinsics.checkParameterIsNotNull(error, "<anonymous parameter 0>");
    }
}
