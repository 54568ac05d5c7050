package com.drabenex.preguntados.core.action.powerup;

import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUpNotFound;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;

import io.reactivex.rxjava3.core.Single;

public class GetPowerUp {

    private PowerUps powerUps;

    public GetPowerUp(PowerUps powerUps) {
        this.powerUps = powerUps;
    }

    /**
     * findPowerUp is handed to Single.fromCallable in a lambda, so build makes no direct call to
     * powerUps.find.
     */
    public Single<PowerUp> build(PowerUp.Name powerUpName) {
        return Single.fromCallable(() -> findPowerUp(powerUpName));
    }

    /**
     * Declares Exception to fit the lambda of Single.fromCallable. PowerUpNotFound is unchecked.
     */
    public final PowerUp findPowerUp(PowerUp.Name powerUpName) throws Exception {
        return powerUps.find(powerUpName)
                .orElseThrow(PowerUpNotFound::new);
    }
}
