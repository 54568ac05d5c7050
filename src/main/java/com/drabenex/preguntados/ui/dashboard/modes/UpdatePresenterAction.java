package com.drabenex.preguntados.ui.dashboard.modes;

import com.drabenex.preguntados.singlemode.SingleModePresenter;

/**
 * A stateless shared action. It calls onViewResumed on the presenter, used when the dashboard
 * reports RESUMED.
 */
final class UpdatePresenterAction<T> implements com.c.a.a.b_2<SingleModePresenter> {
	public static final UpdatePresenterAction INSTANCE;

	@Override
	public final void a(SingleModePresenter presenter) {
		presenter.onViewResumed();
	}

	static {
		UpdatePresenterAction instance = new UpdatePresenterAction();
		INSTANCE = instance;
	}
}
