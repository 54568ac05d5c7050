package com.drabenex.preguntados.core.action.powerup;

import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUpNotFound;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;

import ht.d0_2;

public class GetPowerUp {

    private PowerUps powerUps;

    public GetPowerUp(PowerUps powerUps) {
        this.powerUps = powerUps;
    }

    /**
     * findPowerUp is handed to d0_2.v inside a lambda, so build makes no direct call to
     * powerUps.find.
     */
    public d0_2<PowerUp> build(PowerUp.Name powerUpName) {
        return d0_2.v(() -> findPowerUp(powerUpName));
    }

    /**
     * Declares Exception to fit the lambda given to d0_2.v. PowerUpNotFound is unchecked.
     */
    public final PowerUp findPowerUp(PowerUp.Name powerUpName) throws Exception {
        return powerUps.find(powerUpName)
                .r(PowerUpNotFound::new);
    }
}
