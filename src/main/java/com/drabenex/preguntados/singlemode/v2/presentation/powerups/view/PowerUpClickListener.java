package com.drabenex.preguntados.singlemode.v2.presentation.powerups.view;

import com.drabenex.preguntados.singlemode.v2.core.domain.PowerUpName;

/**
 * Written from the power-ups bar: told which power-up's button was clicked.
 */
public interface PowerUpClickListener {

    void onPowerUpClicked(PowerUpName powerUpName);
}
