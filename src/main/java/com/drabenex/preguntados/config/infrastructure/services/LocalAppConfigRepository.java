/*
 * Gives read-only access to a locally stored app config, empty when none can be produced.
 */
package com.drabenex.preguntados.config.infrastructure.services;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

public interface LocalAppConfigRepository {
    Optional<PreguntadosAppConfig> getFromDisk();
}
