/*
 * Maps a power-up to the button view model for its type. Bomb and right-answer power-ups each get
 * their own view model wrapping the power-up; any other type falls out of the switch to an unknown
 * view model built without it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.BombPowerUpViewModel;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.RightAnswerPowerUpViewModel;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.UnknownPowerUpViewModel;

public final class PowerUpsViewModelFactory {

    public PowerUpButtonViewModel createFrom(PowerUp powerUp) {
        switch (powerUp.getType()) {
            case BOMB:
                return new BombPowerUpViewModel(powerUp);
            case RIGHT_ANSWER:
                return new RightAnswerPowerUpViewModel(powerUp);
        }
        // Reached for every type not matched by a case above.
        return new UnknownPowerUpViewModel();
    }
}
