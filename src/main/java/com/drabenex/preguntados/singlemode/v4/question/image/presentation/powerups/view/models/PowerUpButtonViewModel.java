/*
 * Supplies a button's image and name resource ids, its price text ("0" hides the price) and its
 * type.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

public interface PowerUpButtonViewModel {

    int getImageResource();

    int getNameResource();

    String getPrice();

    PowerUp.Type getType();

}
