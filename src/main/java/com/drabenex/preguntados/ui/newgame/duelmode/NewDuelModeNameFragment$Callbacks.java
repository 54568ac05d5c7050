/*
 * Callback through which the name screen hands its host an accepted duel name.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

public abstract interface NewDuelModeNameFragment$Callbacks {
	public abstract void onDuelNameSelected(String duelName);
}
