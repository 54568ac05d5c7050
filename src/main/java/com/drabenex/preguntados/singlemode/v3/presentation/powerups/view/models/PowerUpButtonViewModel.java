/*
 * Data a power-up button renders: image and name resource ids, price text, and the power-up type
 * it triggers.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

public interface PowerUpButtonViewModel {

    int getImageResource();

    int getNameResource();

    String getPrice();

    PowerUp.Type getType();
}
