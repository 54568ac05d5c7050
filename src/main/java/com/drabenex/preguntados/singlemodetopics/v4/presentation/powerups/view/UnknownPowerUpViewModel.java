package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;

import org.jetbrains.annotations.NotNull;

/**
 * Fallback for power-up types that have no dedicated view model.
 */
public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {

    @Override
    public int getNameResource() {
        // The generic power-ups label: the button looks this id up, so it must name a string.
        return R.string.trivia_powerup_plural;
    }

    @NotNull
    @Override
    public PowerUp.Type getType() {
        return PowerUp.Type.NONE;
    }

    @Override
    public int getImageResource() {
        return R.drawable.loading_image_01;
    }

    @NotNull
    @Override
    public String getPrice() {
        // "0" makes PowerUpButton hide the price area for this button.
        return "0";
    }
}
