/*
 * Error handler for the minishop subscription that discards every throwable, so a failed minishop
 * load shows nothing and logs nothing.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import io.reactivex.rxjava3.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
	public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

	@Override
	public final void accept(Throwable throwable) {
	}
}
