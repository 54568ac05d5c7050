/*
 * Kotlin function adapter that forwards dashboard states to GameModesView. UPDATED restarts the
 * child button presenters through handleUpdate, RESUMED notifies the single-mode presenter through
 * handleResume, and any other state passes through the switch without action.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class GameModesStateListener implements Function1 {
	final GameModesView view;

	@Override
	public Object invoke(Object state) {
		this.onStateChanged((DashboardState) state);
		return Unit.INSTANCE;
	}

	public final void onStateChanged(DashboardState it) {
		switch (it) {
			case UPDATED:
				GameModesView.handleUpdate(this.view);
				break;
			case RESUMED:
				GameModesView.handleResume(this.view);
		}

	}

	GameModesStateListener(GameModesView view) {
		this.view = view;
	}
}
