package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;

/**
 * Fallback for NONE and for power-up types the factory does not match.
 */
public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {

    @Override
    public String getPrice() {
        return "0";
    }

    @Override
    public int getImageResource() {
        return R.drawable.loading_image_01;
    }

    @Override
    public int getNameResource() {
        // The generic power-ups label: the button looks this id up, so it must name a string.
        return R.string.trivia_powerup_plural;
    }

    @Override
    public PowerUp.Type getType() {
        return PowerUp.Type.NONE;
    }
}
