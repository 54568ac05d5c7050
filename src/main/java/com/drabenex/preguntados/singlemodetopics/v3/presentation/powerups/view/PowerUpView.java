/*
 * Receives presenter calls to switch all power-ups on or off, enable the right-answer one, and
 * show a bar of button view models.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import java.util.List;

public interface PowerUpView {
    void disablePowerUps();

    void enablePowerUps();

    void enableRightAnswerPowerUp();

    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> list);
}
