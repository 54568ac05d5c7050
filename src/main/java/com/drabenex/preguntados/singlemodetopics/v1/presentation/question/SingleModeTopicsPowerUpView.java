/*
 * Drives the power-up bar: fills it from button view models, enables or disables every button, or
 * enables the right-answer one.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.PowerUpButtonViewModel;

import java.util.List;

public interface SingleModeTopicsPowerUpView {

    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> powerUpButtons);

    void disablePowerUps();

    void enablePowerUps();

    void enableRightAnswerPowerUp();
}
