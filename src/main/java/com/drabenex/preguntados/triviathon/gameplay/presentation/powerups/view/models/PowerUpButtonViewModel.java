/*
 * Describes what one power-up button shows: its price text, image and name resource ids, and the
 * power-up type it stands for.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;

public interface PowerUpButtonViewModel {

    String getPrice();

    int getImageResource();

    int getNameResource();

    PowerUp.Type getType();
}
