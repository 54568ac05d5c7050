/*
 * Drives the piggy bank info screen. When the view is created, it loads the info localizations on
 * the io scheduler and delivers them on the main thread. It then initializes the view with the
 * title, subtitle and description, and a load error closes the view instead. The subscription is
 * kept in a CompositeDisposable that onViewDestroyed clears, so no result reaches a destroyed
 * view. The close button closes the view directly.
 */
package com.drabenex.piggybank.v1.presentation.info;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.drabenex.piggybank.v1.core.action.GetPiggyBankInfoLocalizations;
import com.drabenex.piggybank.v1.core.domain.info.PiggyBankInfoLocalizations;
import com.drabenex.piggybank.v1.presentation.info.view.InfoView;
import com.drabenex.piggybank.v1.presentation.info.view.PiggyBankInfoInitializer;

import kotlin.jvm.functions.Function1;

public final class PiggyBankInfoPresenter {

	private final InfoView view;
	private final GetPiggyBankInfoLocalizations getInfoLocalizations;
	private final CompositeDisposable disposables;

	public final void onViewCreated() {
		// Each call adds a new subscription, so calling this twice starts two loads.
		this.disposables.add(this.loadInfo());
	}

	private final Disposable loadInfo() {
		Observable<PiggyBankInfoLocalizations> localizations = this.getLocalizations()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		Function1 onInfoArrived = new InfoArrivedReference(this);
		// Successes pass through a FunctionConsumer that wraps the reference, and errors go to
		// ErrorHandler, which calls closeView.
		Disposable disposable =
				localizations.subscribe(new FunctionConsumer(onInfoArrived), new ErrorHandler(this));
		return disposable;
	}

	final void closeView() {
		this.view.close();
	}

	final void showInfo(PiggyBankInfoLocalizations localizations) {
		this.view.init((new PiggyBankInfoInitializer(localizations.getTitle(), localizations.getSubTitle(),
				localizations.getDescription())));
	}

	private final Observable<PiggyBankInfoLocalizations> getLocalizations() {
		return this.getInfoLocalizations.invoke().toObservable();
	}

	public final void onViewDestroyed() {
		// clear disposes any pending load but keeps the container usable, so a later onViewCreated
		// can add a fresh subscription.
		this.disposables.clear();
	}

	public final void onCloseButtonPressed() {
		this.view.close();
	}

	public PiggyBankInfoPresenter(InfoView view, GetPiggyBankInfoLocalizations getInfoLocalizations) {
		this.view = view;
		this.getInfoLocalizations = getInfoLocalizations;
		// Created once per presenter. It is cleared but never disposed, so it can keep accepting
		// subscriptions.
		this.disposables = new CompositeDisposable();
	}
}
