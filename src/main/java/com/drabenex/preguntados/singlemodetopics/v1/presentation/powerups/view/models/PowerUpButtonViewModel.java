/*
 * Gives a power-up button its image and name resource ids, its type and its price text.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;

public interface PowerUpButtonViewModel {

    int getImageResource();

    int getNameResource();

    PowerUp.Type getType();

    String getPrice();
}
