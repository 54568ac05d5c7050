/*
 * Shared RxJava error callback for game creation that drops every error without checks. A failed
 * creation never reaches goToMatch, so the popup stays open.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import io.reactivex.functions.Consumer;

final class SuggestMatchesPopupPresenter$NoOpErrorConsumer<T> implements Consumer {
    public static final SuggestMatchesPopupPresenter$NoOpErrorConsumer instance
        = new SuggestMatchesPopupPresenter$NoOpErrorConsumer<>();

    @Override
    public void accept(Object error) {
      ignoreError((Throwable) error);
    }

    public final void ignoreError(Throwable error) {
    }
}
