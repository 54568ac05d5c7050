package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

/**
 * Placeholder for an unrecognised power-up: type NONE, a loading image and price "0", so no price
 * is shown.
 */
public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {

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
    public String getPrice() {
        return "0";
    }

    @Override
    public PowerUp.Type getType() {
        return PowerUp.Type.NONE;
    }

}
