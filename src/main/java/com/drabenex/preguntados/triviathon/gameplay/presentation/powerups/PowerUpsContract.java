/*
 * Declares the presenter operations for the power-ups bar: receiving the list of power-ups to
 * show, and enabling or disabling them.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    interface Presenter {

        void showPowerUps(List<PowerUp> powerUps);

        void enablePowerUps();

        void disablePowerUps();
    }
}
