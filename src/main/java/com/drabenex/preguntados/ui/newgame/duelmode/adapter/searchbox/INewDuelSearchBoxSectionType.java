/*
 * Holds the view type code 0 that marks the opponents section header.
 */
package com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox;

public interface INewDuelSearchBoxSectionType {
	
	 public static final int OPPONENTS = 0;
}
