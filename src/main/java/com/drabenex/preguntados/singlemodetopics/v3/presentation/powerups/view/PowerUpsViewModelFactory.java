/*
 * Chooses a button view model by power-up type. BOMB and RIGHT_ANSWER get their own models built
 * from the power-up. Any other type gets a free placeholder whose type is NONE.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

import kotlin.jvm.internal.Intrinsics;

public final class PowerUpsViewModelFactory {
    public final PowerUpButtonViewModel createFrom(PowerUp powerUp) {
        Intrinsics.checkParameterIsNotNull(powerUp, "powerUp");
        switch (powerUp.getType()) {
            case BOMB:
                return new BombPowerUpViewModel(powerUp);
            case RIGHT_ANSWER:
                return new RightAnswerPowerUpViewModel(powerUp);
            default:
                return new UnknownPowerUpViewModel();
        }
    }
}
