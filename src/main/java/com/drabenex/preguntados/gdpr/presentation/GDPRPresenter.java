/*
 * Shows the GDPR popup when the injected IsGDPREnabled check reports true, tied to the view
 * lifecycle. onViewReady starts a check that is filtered to true, moved onto RXUtils schedulers
 * and delivered to view.showGDPRPopup; onViewDestroyed drops any pending check.
 */
package com.drabenex.preguntados.gdpr.presentation;

import com.drabenex.preguntados.gdpr.core.action.IsGDPREnabled;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class GDPRPresenter {

    private final GDPRView view;
    private final IsGDPREnabled isGDPREnabled;
    /**
     * clear() disposes every held check but leaves the container usable for a later onViewReady.
     */
    private final CompositeDisposable subscriptions;

    public GDPRPresenter(GDPRView view, IsGDPREnabled isGDPREnabled) {
        this.view = view;
        this.isGDPREnabled = isGDPREnabled;
        subscriptions = new CompositeDisposable();
    }

    private final Disposable createGdprPopupSubscription() {
        Disposable subscription = isGDPREnabled.invoke()
                .filter(EnabledFilter.INSTANCE)
                .compose(RXUtils.applyMaybeSchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean enabled) {
                        view.showGDPRPopup();
                    }
                });
        return subscription;
    }

    public final void onViewReady() {
        // Each call adds a new check, so two calls before a destroy can show the popup twice.
        subscriptions.add(createGdprPopupSubscription());

    }

    public final void onViewDestroyed() {
        subscriptions.clear();
    }


}
