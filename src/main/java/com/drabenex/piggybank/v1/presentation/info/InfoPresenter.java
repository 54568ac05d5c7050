/*
 * Loads the piggy bank info texts and pushes them into an InfoView. onViewCreated starts one
 * subscription to the GetInfoLocalizations action. A successful result is packed into a
 * PiggyBankInfoInitializer for view.init, while any error closes the view instead. Subscriptions
 * live in a shared CompositeDisposable that onViewDestroyed clears, so the expected order is
 * onViewCreated, then any number of close presses, then onViewDestroyed.
 */
package com.drabenex.piggybank.v1.presentation.info;

import com.drabenex.piggybank.v1.core.action.GetInfoLocalizations;
import com.drabenex.piggybank.v1.core.domain.info.InfoLocalizations;
import com.drabenex.piggybank.v1.presentation.info.view.InfoView;
import com.drabenex.piggybank.v1.presentation.info.view.PiggyBankInfoInitializer;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class InfoPresenter {

    /**
     * Holds every localization subscription so the view lifecycle can cancel them together;
     * clear() leaves it usable, so a later onViewCreated can subscribe again.
     */
    private final CompositeDisposable subscriptions;
    private final GetInfoLocalizations getInfoLocalizations;
    private final InfoView view;

    public InfoPresenter(InfoView view, GetInfoLocalizations getInfoLocalizations) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(getInfoLocalizations, "getInfoLocalizations");
        this.view = view;
        this.getInfoLocalizations = getInfoLocalizations;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Copies only title, subtitle and description; the initializer carries no image, which the
     * view picks itself.
     */
    private final void onPiggyBankInfoArrived(InfoLocalizations localizations) {
        view.init(new PiggyBankInfoInitializer(localizations.getTitle(), localizations.getSubTitle(), localizations.getDescription()));
    }

    private final void closeView() {
        view.close();
    }

    /**
     * A failed load leaves no text to show, so the view is dismissed rather than left empty; the
     * Throwable itself is not passed on or kept.
     */
    private final void onLocalizationError() {
        closeView();
    }

    /**
     * Each call invokes the action anew and converts its result to an Observable, so every
     * subscription works on its own invocation.
     */
    private final Observable<InfoLocalizations> getLocalizations() {
        Observable<InfoLocalizations> observable = this.getInfoLocalizations.invoke().toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "getInfoLocalizations().toObservable()");
        return observable;
    }

    /**
     * Routes success through InfoArrivedHandler to onPiggyBankInfoArrived and any error to
     * onLocalizationError; the returned Disposable is already registered in subscriptions, so
     * callers need not keep it.
     */
    private final Disposable subscribeToLocalizations() {
        final InfoArrivedHandler onInfoArrived = new InfoArrivedHandler(this);
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(getLocalizations())
                .subscribe(new Consumer<InfoLocalizations>() {
                    @Override
                    public final void accept(InfoLocalizations localizations) {
                        onInfoArrived.invoke(localizations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        onLocalizationError();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "getPiggyBankInfoLocaliza…InfoLocalizationError() }");
        DisposableKt.addTo(subscription, this.subscriptions);
        return subscription;
    }

    public final void onCloseButtonPressed() {
        closeView();
    }

    public final void onViewCreated() {
        subscribeToLocalizations();
    }

    /**
     * Disposes pending loads so a late result cannot call init or close on a view that is gone.
     */
    public final void onViewDestroyed() {
        this.subscriptions.clear();
    }

    /**
     * Function object bound to one presenter that forwards each value to its private
     * onPiggyBankInfoArrived and returns Unit; the name, owner and signature getters describe that
     * target for Kotlin reflection.
     */
    private static final class InfoArrivedHandler extends FunctionReference implements Function1 {

        @Override
        public Object invoke(Object infoLocalizations) {
            invoke((InfoLocalizations) infoLocalizations);
            return Unit.INSTANCE;
        }

        InfoArrivedHandler(InfoPresenter infoPresenter) {
            super(1, infoPresenter);
        }

        @Override
        public final String getName() {
            return "onPiggyBankInfoArrived";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(InfoPresenter.class);
        }

        @Override
        public final String getSignature() {
            return "onPiggyBankInfoArrived(Lcom/drabenex/piggybank/v1/core/domain/info/InfoLocalizations;)V";
        }

        public final void invoke(InfoLocalizations infoLocalizations) {
            Intrinsics.checkParameterIsNotNull(infoLocalizations, "p1");
            ((InfoPresenter) this.receiver).onPiggyBankInfoArrived(infoLocalizations);
        }
    }
}
