/*
 * Shared RxJava completion callback for the invite request; it does nothing when the request
 * finishes.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import io.reactivex.functions.Action;

final class SuggestMatchesPopupPresenter$NoOpAction implements Action {
    public static final SuggestMatchesPopupPresenter$NoOpAction instance = new SuggestMatchesPopupPresenter$NoOpAction();

    @Override
    public final void run() {
    }
}
