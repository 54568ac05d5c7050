package com.drabenex.preguntados.gameplay.config.infrastructure;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gameplay.config.domain.GameConfiguration;
import com.drabenex.preguntados.gameplay.config.domain.GameConfigurationService;

import ht.d0_2;

import java.util.List;

public class DiskGameConfigService implements GameConfigurationService {

    private PreguntadosDataSource preguntadosDataSource;

    public DiskGameConfigService(PreguntadosDataSource preguntadosDataSource) {
        this.preguntadosDataSource = preguntadosDataSource;
    }

    @Override
    public d0_2<GameConfiguration> build() {
        List<String> availableLanguages = preguntadosDataSource.getAvailableLanguages();
        return d0_2.y(new GameConfiguration(availableLanguages));
    }
}
