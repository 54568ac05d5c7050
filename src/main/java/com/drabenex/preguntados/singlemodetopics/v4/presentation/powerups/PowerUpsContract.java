/*
 * Declares what the power-ups presenter accepts: a list of power-ups to display, and requests to
 * switch every button off or on.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    interface Presenter{

        void showPowerUps(List<PowerUp> powerUps);

        void disablePowerUps();

        void enablePowerUps();
    }
}
