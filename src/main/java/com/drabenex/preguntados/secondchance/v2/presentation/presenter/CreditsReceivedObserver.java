package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.AppSecondChanceMode;

import d.d.b.m;

/**
 * Looks up the mode on every event, unlike CreditsReceivedFunction, so credits go to whatever
 * modeApp holds when the purchase finishes.
 */
final class CreditsReceivedObserver<T> implements f_2 {

    final SecondChancePresenter presenter;

    CreditsReceivedObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onCreditsReceivedInMode((Credits) obj);
    }

    public final void onCreditsReceivedInMode(Credits credits) {
        AppSecondChanceMode mode = presenter.getModeApp();
        m.a((Object) credits, "it");
        mode.onCreditsReceived(credits);
    }
}
