package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

/**
 * Fallback for power-up types without their own view model; it holds no power-up data and reports
 * type NONE.
 */
public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {

    public int getImageResource() {
        return R.drawable.loading_image_01;
    }

    public int getNameResource() {
        // The generic power-ups label: the button looks this id up, so it must name a string.
        return R.string.trivia_powerup_plural;
    }

    public String getPrice() {
        return "0";
    }

    @Override
    public PowerUp.Type getType() {
        return PowerUp.Type.NONE;
    }
}
