/*
 * Describes a card's display data as string resource ids, plus whether a card record was actually
 * found.
 */
package com.drabenex.preguntados.gacha.model.card;

public interface CardInfo {
	boolean exists();

	int getNameResource();

	int getDescriptionResource();
}
