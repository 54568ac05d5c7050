/*
 * Power-up bar operations: show buttons built from view models, enable or disable all of them, or
 * enable only the right-answer one.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question;

import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel;

import java.util.List;

public interface SingleModePowerUpView {

    void disablePowerUps();

    void enablePowerUps();

    void enableRightAnswerPowerUp();

    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> powerUps);

}
