/*
 * Picks the button view model for a power-up by its type. Bombs and right answers get their own
 * models. Any other type falls back to a placeholder of type NONE whose price "0" makes the button
 * hide its price.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;

import org.jetbrains.annotations.NotNull;

public final class PowerUpsViewModelFactory {

    @NotNull
    public final PowerUpButtonViewModel createFrom(@NotNull PowerUp powerUp) {
        PowerUpButtonViewModel viewModel;
        PowerUp.Type type = powerUp.getType();
        switch (type) {
        case BOMB:
            viewModel = new BombPowerUpViewModel(powerUp);
            break;
        case RIGHT_ANSWER:
            viewModel = new RightAnswerPowerUpViewModel(powerUp);
            break;
        default:
            viewModel = new UnknownPowerUpViewModel();
    }
        return viewModel;
    }
}
