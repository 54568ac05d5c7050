/*
 * Shared stateless consumer that tells a single-mode presenter its view is attached; GameModesView
 * passes INSTANCE to Optional.ifPresent during onAttachedToWindow.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class AttachPresenterAction<T> implements Consumer<SingleModePresenter> {
	public static final AttachPresenterAction INSTANCE;

	@Override
	public final void accept(SingleModePresenter presenter) {
		presenter.onViewAttached();
	}

	static {
		AttachPresenterAction instance = new AttachPresenterAction();
		INSTANCE = instance;
	}
}
