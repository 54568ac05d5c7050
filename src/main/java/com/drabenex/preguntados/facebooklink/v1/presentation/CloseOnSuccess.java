/*
 * An RxJava Action that closes the presenter's view when run; the popup presenter passes it as the
 * success callback of the link action.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

import io.reactivex.rxjava3.functions.Action;

final class CloseOnSuccess implements Action {
    final FacebookLinkPopupPresenter presenter;

    CloseOnSuccess(FacebookLinkPopupPresenter facebookLinkPopupPresenter) {
        this.presenter = facebookLinkPopupPresenter;
    }

    @Override
    public final void run() {
        this.presenter.view.close();
    }
}
