/*
 * Final subscriber of the mini-shop credits stream: each Credits value that reaches it is handed
 * to the presenter's current mode.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.AppSecondChanceMode;

import kotlin.jvm.internal.Intrinsics;

final class CreditsReceivedObserver<T> implements Consumer {

    final SecondChancePresenter presenter;

    CreditsReceivedObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object credits) {
        onCreditsReceivedInMode((Credits) credits);
    }

    public final void onCreditsReceivedInMode(Credits credits) {
        // Unlike CreditsReceivedFunction, this looks the mode up on every call, so credits reach
        // the mode in place when they arrive; it throws if no mode is set yet.
        AppSecondChanceMode mode = presenter.getModeApp();
        Intrinsics.checkExpressionValueIsNotNull(credits, "it");
        mode.onCreditsReceived(credits);
    }
}
