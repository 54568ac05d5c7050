/*
 * Fetches the app settings DTO from the network for the current user and wraps it in a validated
 * PreguntadosAppConfig. The config takes the DTO's own days-since-join value. If the DTO lacks
 * required nodes, the InvalidAppConfigException thrown inside map makes the Single fail.
 */
package com.drabenex.preguntados.config.infrastructure.services;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.config.infrastructure.RetrofitAppConfigEndpoint;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import io.reactivex.rxjava3.core.Single;

public class ApiAppConfigRepository implements AppConfigRepository {

    private RetrofitAppConfigEndpoint endpoint;
    private CredentialsManager credentialsManager;

    public ApiAppConfigRepository(RetrofitAppConfigEndpoint endpoint, CredentialsManager credentialsManager) {
        this.endpoint = endpoint;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Single<PreguntadosAppConfig> build() {
        // The user id is read when build is called, not when the returned Single is subscribed.
        return endpoint.getAppConfig(credentialsManager.getUserId()).map(ApiAppConfigRepository::toConfig);
    }

    public static PreguntadosAppConfig toConfig(PreguntadosAppConfigDTO configDTO) throws Throwable {
        return new PreguntadosAppConfig(configDTO.getDaysSinceJoin(), configDTO);
    }
}
