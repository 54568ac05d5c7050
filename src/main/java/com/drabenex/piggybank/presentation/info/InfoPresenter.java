/*
 * Loads the info localizations when the view is created and hands the title, subtitle and
 * description to the view as a PiggyBankInfoInitializer. If the load fails, the view is closed
 * instead. The subscription goes into a CompositeDisposable, and onViewDestroyed disposes it, so a
 * result that arrives late is dropped. The close button and the error path both end in view.close.
 */
package com.drabenex.piggybank.presentation.info;

import com.drabenex.piggybank.core.action.GetInfoLocalizations;
import com.drabenex.piggybank.core.domain.info.InfoLocalizations;
import com.drabenex.piggybank.presentation.info.view.InfoView;
import com.drabenex.piggybank.presentation.info.view.PiggyBankInfoInitializer;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

public final class InfoPresenter {
    private final InfoView view;
    private final GetInfoLocalizations getInfoLocalizations;
    /**
     * Once disposed, a CompositeDisposable disposes anything added later straight away, so a
     * second onViewCreated after destruction would load nothing.
     */
    private final CompositeDisposable subscriptions;

    public InfoPresenter(InfoView view, GetInfoLocalizations getInfoLocalizations) {
        this.view = view;
        this.getInfoLocalizations = getInfoLocalizations;
        subscriptions = new CompositeDisposable();
    }

    private final void closeView() {
        view.close();
    }

    private final Observable<InfoLocalizations> loadInfoLocalizations() {
        return getInfoLocalizations.invoke().toObservable();
    }

    private final Disposable subscribeToInfo() {
        Disposable subscription = SchedulerExtensionsKt
                .onDefaultSchedulers(loadInfoLocalizations())
                .subscribe(
                        this::onPiggyBankInfoArrived,
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable it) {
                                // The Throwable is ignored; every failure is treated the same way
                                // and closes the screen.
                                onInfoLoadError();
                            }
                        });
        // Registering here is what lets onViewDestroyed cancel a load that is still running.
        DisposableKt.addTo(subscription, subscriptions);
        return subscription;
    }

    private final void onInfoLoadError() {
        closeView();
    }

    private final void onPiggyBankInfoArrived(InfoLocalizations infoLocalizations) {
        view.init(
                new PiggyBankInfoInitializer(
                        infoLocalizations.getTitle(),
                        infoLocalizations.getSubTitle(),
                        infoLocalizations.getDescription()));
    }

    public final void onCloseButtonPressed() {
        closeView();
    }

    public final void onViewCreated() {
        // Each call starts another load; nothing stops a second subscription if this is called
        // twice.
        subscribeToInfo();
    }

    public final void onViewDestroyed() {
        subscriptions.dispose();
    }
}
