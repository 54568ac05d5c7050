package com.drabenex.preguntados.config.domain.services;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import ht.d0_2;

/**
 * Implemented by the API source and by the disk cache that wraps it.
 */
public interface AppConfigRepository {
    d0_2<PreguntadosAppConfig> build();
}
