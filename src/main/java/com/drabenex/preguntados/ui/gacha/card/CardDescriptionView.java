/*
 * Lets a presenter close the card description through this one call.
 */
package com.drabenex.preguntados.ui.gacha.card;

public interface CardDescriptionView {

    void closeDialog();
}
