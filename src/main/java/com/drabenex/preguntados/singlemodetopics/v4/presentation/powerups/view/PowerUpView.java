/*
 * Screen operations the presenter drives: draw the bar from button models, toggle all buttons, and
 * enable the right-answer power-up.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

import java.util.List;

public interface PowerUpView {

    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> powerUps);

    void disablePowerUps();

    void enablePowerUps();

    void enableRightAnswerPowerUp();
}
