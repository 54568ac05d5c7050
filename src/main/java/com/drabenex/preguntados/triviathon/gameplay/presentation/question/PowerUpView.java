/*
 * Lets the presenter fill the power-up bar from a list of button models and switch the power-ups
 * on or off, or turn on only the right-answer one.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question;

import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel;

import java.util.List;

public interface PowerUpView {

    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> powerUps);

    void enableRightAnswerPowerUp();

    void disablePowerUps();

    void enablePowerUps();

}
