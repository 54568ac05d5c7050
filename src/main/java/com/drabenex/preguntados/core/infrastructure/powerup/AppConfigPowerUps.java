/*
 * Serves the power-up catalogue from the app configuration. Every query loads the whole
 * PreguntadosAppConfig through the repository and reads its power-up list, so nothing is cached
 * between calls.
 */
package com.drabenex.preguntados.core.infrastructure.powerup;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;

import java.util.List;

public class AppConfigPowerUps implements PowerUps {

    private AppConfigRepository appConfigRepository;

    public AppConfigPowerUps(AppConfigRepository appConfigRepository) {
        this.appConfigRepository = appConfigRepository;
    }

    @Override
    public List<PowerUp> all() {
        return loadAppConfig().powerUps();
    }

    @Override
    public Optional<PowerUp> find(final PowerUp.Name name) {
        // Goes through all(), so each lookup reloads the config; with no match or an empty list
        // the result is an empty Optional.
        return Stream.of(all()).filter(
                powerUp -> isNamed(name, powerUp)).findFirst();
    }

    public static boolean isNamed(final PowerUp.Name name, PowerUp powerUp) {
        // Compares with ==, so a match needs the very same Name object, and a null name matches
        // only power-ups whose name is null.
        return powerUp.name() == name;
    }

    public final PreguntadosAppConfig loadAppConfig() {
        // blockingGet holds the calling thread until the repository's result arrives and rethrows
        // its error, and every all() and find() call ends up here.
        return appConfigRepository.build().blockingGet();
    }
}
