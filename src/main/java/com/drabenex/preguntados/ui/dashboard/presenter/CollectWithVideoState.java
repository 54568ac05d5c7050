/*
 * Stored state of the collect-with-video control, which the panel presenter replays onto its view.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

public enum CollectWithVideoState {
	ENABLED, DISABLED, HIDDEN
}
