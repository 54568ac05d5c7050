package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

public final class UnknownPowerUpViewModel implements PowerUpButtonViewModel {
    @Override
    public PowerUp.Type getType() {
        // Placeholder buttons are keyed under NONE in the bar, so several of them share one entry.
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
        // Exactly "0", so PowerUpButton treats the placeholder as free and hides its price.
        return "0";
    }
}
