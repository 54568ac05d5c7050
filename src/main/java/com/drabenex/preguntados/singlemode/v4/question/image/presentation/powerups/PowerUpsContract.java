/*
 * Operations a power-up presenter offers: enabling or disabling the power-up buttons and showing a
 * list of power-ups.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

import java.util.List;

public interface PowerUpsContract {

    public interface Presenter {

        void disablePowerUps();

        void enablePowerUps();

        void showPowerUps(List<PowerUp> powerUp);
    }
}
