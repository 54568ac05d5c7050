/*
 * Supplies what a PowerUpButton shows: a string resource id, a drawable resource id, a price
 * string where "0" means free, and the power-up type.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

public interface PowerUpButtonViewModel {
    int getImageResource();

    int getNameResource();

    String getPrice();

    PowerUp.Type getType();
}
