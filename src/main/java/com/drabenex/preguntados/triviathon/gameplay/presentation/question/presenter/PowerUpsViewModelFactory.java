/*
 * Turns a domain PowerUp into the button model for its type. BOMB and RIGHT_ANSWER get models
 * built from the power-up, and every other type gets the placeholder model.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.BombPowerUpViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.RightAnswerPowerUpViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.UnknownPowerUpViewModel;

public final class PowerUpsViewModelFactory {

    public PowerUpButtonViewModel createFrom(PowerUp powerUp) {
        PowerUpButtonViewModel model;

        switch (powerUp.getType()) {
            case BOMB:
                model = new BombPowerUpViewModel(powerUp);
                break;

            case RIGHT_ANSWER:
                model = new RightAnswerPowerUpViewModel(powerUp);
                break;

            // NONE and any type not listed share the placeholder, which does not use the power-up
            // passed in.
            case NONE:
            default:
                model = new UnknownPowerUpViewModel();
        }

        return model;
    }
}
