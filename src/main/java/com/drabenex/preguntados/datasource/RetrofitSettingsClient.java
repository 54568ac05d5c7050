/*
 * Retrofit calls that read and write one user's preferences at the same settings path. The GET
 * returns them as a DTO; the POST sends a whole PreguntadosPreferencesDTO and only reports
 * completion.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.PreguntadosPreferencesDTO;

import io.reactivex.Single;
import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitSettingsClient {

    @GET("users/{userId}/settings")
    Single<PreguntadosPreferencesDTO> getPreferences(@Path("userId") long userId);


    @POST("users/{userId}/settings")
    Completable setPreferences(@Path("userId") long userId, @Body PreguntadosPreferencesDTO preferences);
}
