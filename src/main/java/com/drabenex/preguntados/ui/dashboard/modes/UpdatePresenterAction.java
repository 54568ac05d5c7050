/*
 * Shared stateless consumer that tells a single-mode presenter its view resumed; GameModesView
 * applies INSTANCE through Optional.ifPresent when the dashboard reports RESUMED.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class UpdatePresenterAction<T> implements Consumer<SingleModePresenter> {
	public static final UpdatePresenterAction INSTANCE;

	@Override
	public final void accept(SingleModePresenter presenter) {
		presenter.onViewResumed();
	}

	static {
		UpdatePresenterAction instance = new UpdatePresenterAction();
		INSTANCE = instance;
	}
}
