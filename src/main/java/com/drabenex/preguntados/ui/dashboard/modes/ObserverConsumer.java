/*
 * Adapts a Kotlin one-argument callback to an RxJava Consumer, forwarding each DashboardEvent and
 * discarding the callback's return value.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ObserverConsumer<T> implements Consumer<DashboardEvent> {
	final Function1 observer;

	@Override
	public final void accept(DashboardEvent event) {
		this.observer.invoke(event);
	}

	ObserverConsumer(Function1 observer) {
		this.observer = observer;
	}
}
