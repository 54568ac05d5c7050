/*
 * Keeps a credit tab's title in step with the balance. onViewReady starts two subscriptions into
 * one CompositeDisposable: a single load of the current credits, mapped to a balance, and a
 * continuing stream of balance updates. Each value goes to showCreditQuantity. onViewRelease
 * cancels both.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

public final class CreditTabPresenter {

    private final CreditTabView view;
    private final GetCreditsUpdates getCreditsUpdates;
    private final GetCredits getCredits;
    /**
     * Holds both subscriptions so that one clear in onViewRelease cancels them together.
     */
    private final CompositeDisposable subscriptions;

    public CreditTabPresenter(CreditTabView view, GetCreditsUpdates getCreditsUpdates, GetCredits getCredits) {
        this.view = view;
        this.getCreditsUpdates = getCreditsUpdates;
        this.getCredits = getCredits;
        this.subscriptions = new CompositeDisposable();
    }

    private final void subscribeToCredits() {
        // Emits once: the Single finishes after the current balance arrives, mapped from Credits
        // to Long.
        Disposable subscription = getCredits.invoke().map(CreditBalanceMapper.INSTANCE).compose(RXUtils.applySingleSchedulers())
                .subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long credits) {
                CreditTabPresenter.this.view.showCreditQuantity(credits);
            }
        });
        // Ties the subscription to the presenter's composite so it is released with the view
        DisposableKt.addTo(subscription, subscriptions);
    }

    private final void subscribeToCreditUpdates() {
        // Stays open until cleared and pushes each new balance, so the title follows purchases and
        // spending.
        Disposable subscription = getCreditsUpdates.invoke().compose(RXUtils.applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                CreditTabPresenter.this.view.showCreditQuantity(it);
            }
        });
        DisposableKt.addTo(subscription, subscriptions);
    }

    public final void onViewReady() {
        subscribeToCredits();
        // Started after the one-shot load, but both run on their own schedulers, so the title
        // shows whichever value arrives last.
        subscribeToCreditUpdates();
    }

    public final void onViewRelease() {
        // Uses clear, not dispose, so the composite can still take new subscriptions if
        // onViewReady runs again.
        subscriptions.clear();
    }
}
