/*
 * Declares the Retrofit GET request that fetches a user's app settings, with the numeric user id
 * substituted into the path.
 */
package com.drabenex.preguntados.config.infrastructure;

import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofitAppConfigEndpoint {
    @GET("v5/users/{userId}/app/settings")
    Single<PreguntadosAppConfigDTO> getAppConfig(@Path("userId") long userId);
}
