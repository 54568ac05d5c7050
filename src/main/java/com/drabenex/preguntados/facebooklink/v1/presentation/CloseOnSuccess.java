package com.drabenex.preguntados.facebooklink.v1.presentation;

import c.b.d.a_2;

/**
 * Completion callback that closes the presenter's view once linking succeeds.
 */
final class CloseOnSuccess implements a_2 {
    final FacebookLinkPopupPresenter presenter;

    CloseOnSuccess(FacebookLinkPopupPresenter facebookLinkPopupPresenter) {
        this.presenter = facebookLinkPopupPresenter;
    }

    @Override
    public final void run() {
        this.presenter.view.close();
    }
}
