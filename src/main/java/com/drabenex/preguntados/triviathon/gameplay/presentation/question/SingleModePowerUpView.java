/*
 * Declares the view calls a single-mode screen adds to PowerUpView: toggling power-ups and showing
 * the bar from button view models.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question;

import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel;

import java.util.List;

public interface SingleModePowerUpView extends PowerUpView {
    void disablePowerUps();

    void enablePowerUps();

    void enableRightAnswerPowerUp();

    /**
     * The wildcard lets callers pass a list of any PowerUpButtonViewModel subtype.
     */
    void showPowerUpsBar(List<? extends PowerUpButtonViewModel> list);
}
