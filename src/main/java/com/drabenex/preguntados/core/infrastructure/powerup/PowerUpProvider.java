/*
 * Static factories that connect power-up lookup to the disk config repository; each call builds
 * new objects, so getPowerUpAction gives GetPowerUp its own fresh AppConfigPowerUps.
 */
package com.drabenex.preguntados.core.infrastructure.powerup;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.core.action.powerup.GetPowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;

public class PowerUpProvider {

    public static PowerUps appConfigPowerUps() {
        return new AppConfigPowerUps(DiskAppConfigRepositoryProvider.provide());
    }

    public static GetPowerUp getPowerUpAction() {
        return new GetPowerUp(appConfigPowerUps());
    }

}
