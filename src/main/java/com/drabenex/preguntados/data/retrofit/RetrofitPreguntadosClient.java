package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.model.GachaMachine;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Endpoints called through Retrofit. Path ids are filled from the long arguments.
 */
public interface RetrofitPreguntadosClient {

    /**
     * The value passed as uniqueRequestId travels in the X-TC-REQUEST-ID header.
     */
    @POST("users/{userId}/games/{gameId}/second-chance")
    Completable buySecondChanceForGame(@Header("X-TC-REQUEST-ID") String uniqueRequestId, @Path("userId") long userId, @Path("gameId") long gameId);

    @GET("users/{userId}/gacha/machines/vip")
    Observable<GachaMachine> requestVipMachineStatus(@Path("userId") long userId);
}
