/*
 * Builds a GameConfiguration from the language list held by the data source and wraps it in a
 * Single that already has its value.
 */
package com.drabenex.preguntados.gameplay.config.infrastructure;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gameplay.config.domain.GameConfiguration;
import com.drabenex.preguntados.gameplay.config.domain.GameConfigurationService;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class DiskGameConfigService implements GameConfigurationService {

    private PreguntadosDataSource preguntadosDataSource;

    public DiskGameConfigService(PreguntadosDataSource preguntadosDataSource) {
        this.preguntadosDataSource = preguntadosDataSource;
    }

    @Override
    public Single<GameConfiguration> build() {
        List<String> availableLanguages = preguntadosDataSource.getAvailableLanguages();
        return Single.just(new GameConfiguration(availableLanguages));
    }
}
