package com.drabenex.piggybank.v1.presentation.info;

import io.reactivex.functions.Consumer;

// Closes the view when the localizations fail to load.
final class ErrorHandler implements Consumer {

	final PiggyBankInfoPresenter presenter;

	public final void onError(Throwable throwable) {
		this.presenter.closeView();
	}

	ErrorHandler(PiggyBankInfoPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Used only as the error consumer, so it always receives a Throwable.
	 */
	@Override
	public void accept(Object o) {
		onError((Throwable) o);
	}
}
