/*
 * Declares what the power-ups presenter offers: turn all power-ups on or off, and show a given
 * list of them.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    interface Presenter {
        void disablePowerUps();
        void enablePowerUps();
        void showPowerUps(List<PowerUp> powerUps);
    }
}
