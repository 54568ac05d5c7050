/*
 * Declares the Retrofit endpoint that fetches a user's level data by user id, as a list of DTOs
 * delivered once through an RxJava Single.
 */
package com.drabenex.preguntados.core.infrastructure.level.client;

import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserLevelClient {

    @GET("users/{userId}/new-levels")
    Single<List<UserLevelDataDTO>> getUserLevelData(@Path("userId") long userId);

}
