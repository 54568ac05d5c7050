/*
 * Section type constant for the single results section.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

public interface DuelModeResultsSectionType {

	public static final int RESULTS = 0;
}
