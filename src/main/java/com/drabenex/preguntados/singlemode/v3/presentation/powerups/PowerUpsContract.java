/*
 * Declares the presenter operations for the power-ups bar: supplying the list of power-ups and
 * toggling whether they can be used.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    interface Presenter {

        void showPowerUps(List<PowerUp> powerUps);

        void enablePowerUps();

        void disablePowerUps();
    }
}
