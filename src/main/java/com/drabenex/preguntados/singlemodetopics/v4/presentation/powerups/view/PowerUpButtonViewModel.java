package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;

/**
 * What a power-up button shows: its image, its name, its price text and the power-up it uses.
 */
public interface PowerUpButtonViewModel {
    int getImageResource();

    int getNameResource();

    String getPrice();

    PowerUp.Type getType();
}
