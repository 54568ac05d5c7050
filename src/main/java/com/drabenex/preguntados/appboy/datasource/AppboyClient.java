/*
 * Declares the Retrofit GET endpoint that returns a user's attribute list; AppboyDataSource builds
 * the implementation and runs it synchronously.
 */
package com.drabenex.preguntados.appboy.datasource;

import com.drabenex.preguntados.appboy.datasource.dto.AppboyAttributeDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AppboyClient {

    @GET("users/{userId}/appboy/stats")
    Call<List<AppboyAttributeDto>> getAppboyAttributes(@Path("userId") long userId);
}
