/*
 * Shared stateless consumer that passes a single-mode button press to the presenter; onButtonClick
 * in GameModesView hands INSTANCE to Optional.ifPresent.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class PressPresenterAction<T> implements Consumer<SingleModePresenter> {
	public static final PressPresenterAction INSTANCE;

	@Override
	public final void accept(SingleModePresenter presenter) {
		presenter.onButtonPressed();
	}

	static {
		PressPresenterAction instance = new PressPresenterAction();
		INSTANCE = instance;
	}
}
