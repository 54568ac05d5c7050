/*
 * Turns a domain power-up into the view model its button renders, chosen by the power-up's type.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.BombPowerUpViewModel;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.RightAnswerPowerUpViewModel;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.UnknownPowerUpViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PowerUpsViewModelFactory {

    public final PowerUpButtonViewModel createFrom(PowerUp powerUp) {
        Intrinsics.checkParameterIsNotNull(powerUp, "powerUp");
        // RIGHT_ANSWER and BOMB get view models built around the power-up; every other type falls
        // back to an UnknownPowerUpViewModel, which shows a placeholder image, a zero price and
        // type NONE, and ignores the power-up passed in.
        switch (powerUp.getType()) {
            case RIGHT_ANSWER:
                return new RightAnswerPowerUpViewModel(powerUp);
            case BOMB:
                return new BombPowerUpViewModel(powerUp);
            default:
                return new UnknownPowerUpViewModel();
        }
    }
}
