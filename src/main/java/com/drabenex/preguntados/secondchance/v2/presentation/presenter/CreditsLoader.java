/*
 * Turns each credits mini-shop event that passes SuccessfulPurchaseFilter into a fresh credits
 * read. It is used by flatMapSingle in the presenter, so each event yields one Single whose
 * Credits go on to CreditsReceivedObserver.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;

import kotlin.jvm.internal.Intrinsics;

final class CreditsLoader<T, R> implements Function {

    final SecondChancePresenter presenter;

    CreditsLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object creditsMiniShopEvent) {
        return loadCreditsForEvent((CreditsMiniShopEvent) creditsMiniShopEvent);
    }

    public final Single<Credits> loadCreditsForEvent(CreditsMiniShopEvent creditsMiniShopEvent) {
        // The event's content is never read; the event only triggers the reload.
        Intrinsics.checkParameterIsNotNull(creditsMiniShopEvent, "it");
        return presenter.creditsUseCase.invoke();
    }
}
