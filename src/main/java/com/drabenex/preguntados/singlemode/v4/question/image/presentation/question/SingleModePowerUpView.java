/*
 * Commands for showing a power-ups bar built from view models, and for enabling and disabling its
 * power-ups.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.PowerUpButtonViewModel;

import java.util.List;

public interface SingleModePowerUpView {
    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> powerUps);

    void enableRightAnswerPowerUp();

    void enablePowerUps();

    void disablePowerUps();

}
