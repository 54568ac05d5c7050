/*
 * Currencies a renewal price can name, matched exactly by name.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

public enum Currency {
	COINS, CREDITS, VIDEO_REWARD
}
