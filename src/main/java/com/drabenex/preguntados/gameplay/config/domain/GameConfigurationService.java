package com.drabenex.preguntados.gameplay.config.domain;

import ht.d0_2;

/**
 * Source of the game configuration, delivered through build.
 */
public interface GameConfigurationService {

    d0_2<GameConfiguration> build();
}
