package com.drabenex.preguntados.config.infrastructure.services;

import c1.e_2;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

/**
 * Reads the stored config without touching the network.
 */
public interface LocalAppConfigRepository {
    e_2<PreguntadosAppConfig> getFromDisk();
}
