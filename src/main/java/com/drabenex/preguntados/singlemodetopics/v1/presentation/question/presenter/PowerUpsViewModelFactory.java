/*
 * Maps a domain power-up to the button view model for its type, so the power-up bar can draw it.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.BombPowerUpViewModel;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.RightAnswerPowerUpViewModel;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.UnknownPowerUpViewModel;

public final class PowerUpsViewModelFactory {

    public final PowerUpButtonViewModel createFrom(PowerUp powerUp) {
        PowerUpButtonViewModel powerUpButtonViewModel;
        switch (powerUp.getType()) {
            case BOMB:
                powerUpButtonViewModel = new BombPowerUpViewModel(powerUp);
                break;
            case RIGHT_ANSWER:
                powerUpButtonViewModel = new RightAnswerPowerUpViewModel(powerUp);
                break;
            // Any other type, NONE included, gets UnknownPowerUpViewModel, which ignores the
            // power-up and reports type NONE, a generic label and price "0".
            default:
                powerUpButtonViewModel = new UnknownPowerUpViewModel();
                break;
        }
        return powerUpButtonViewModel;
    }
}
