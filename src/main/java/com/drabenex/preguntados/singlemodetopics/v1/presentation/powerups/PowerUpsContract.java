/*
 * Declares the presenter side of power-ups: switching them all off or on, and showing a given
 * list.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    interface Presenter {

        void disablePowerUps();

        void enablePowerUps();

        void showPowerUps(List<PowerUp> powerUps);

    }
}
