/*
 * Rx error callback that forwards any Throwable from a frame update to the presenter's
 * handleError, reached through the owning StatusListener.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.frames.presenter;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
	final StatusListener statusListener;

	@Override
	public final void accept(Throwable it) {
		this.statusListener.presenter.handleError(it);
	}

	ErrorConsumer(StatusListener outer) {
		this.statusListener = outer;
	}
}
