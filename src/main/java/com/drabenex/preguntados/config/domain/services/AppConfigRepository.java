/*
 * Sets the contract for sources that produce one validated app config asynchronously as a Single.
 */
package com.drabenex.preguntados.config.domain.services;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import io.reactivex.rxjava3.core.Single;

public interface AppConfigRepository {
    Single<PreguntadosAppConfig> build();
}
