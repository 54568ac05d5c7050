/*
 * Placeholder callbacks with an empty onDuelNameSelected, handed out by the name fragment's
 * getDummyCallbacks.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

class NewDuelModeNameFragment$1 implements NewDuelModeNameFragment$Callbacks {
	final NewDuelModeNameFragment fragment;

	NewDuelModeNameFragment$1(NewDuelModeNameFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onDuelNameSelected(String duelName) {
	}
}
