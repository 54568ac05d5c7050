package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;

/**
 * Fallback button for unmapped power-up types; holds no PowerUp data.
 */
public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {

    @Override
    public PowerUp.Type getType() {
        return PowerUp.Type.NONE;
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
    public String getPrice() {
        return "0";
    }
}
