/*
 * Declares Retrofit HTTP endpoints for one user's version-2 stack challenge: one status read and
 * three POST actions. The user id and challenge id are placed in the URL path. Each POST also
 * carries an X-REQUEST-ID header so the server can recognise a repeated request. The actions
 * return Completable, so only success or failure reaches the caller.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure;

import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.FindStackChallengeResponse;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StackChallengeClient {

    /**
     * @param apiRequestIdentifier idempotent key of the request
     */
    @POST("users/{userId}/stack-challenge/v2/collect/{stackChallengeId}")
    Completable collect(
            @Header("X-REQUEST-ID") String apiRequestIdentifier,
            @Path("userId") long userId,
            @Path("stackChallengeId") long stackChallengeId);

    /**
     * @param apiRequestIdentifier idempotent key of the request
     */
    @POST("users/{userId}/stack-challenge/v2/dismiss/{stackChallengeId}")
    Completable dismiss(
            @Header("X-REQUEST-ID") String apiRequestIdentifier,
            @Path("userId") long userId,
            @Path("stackChallengeId") long stackChallengeId);

    /**
     * The status read takes no request identifier. Its body arrives wrapped in
     * FindStackChallengeResponse and is emitted through a Maybe.
     */
    @GET("users/{userId}/stack-challenge/v2/status")
    Maybe<FindStackChallengeResponse> getStackChallenge(@Path("userId") long userId);

    /**
     * @param apiRequestIdentifier idempotent key of the request
     */
    @POST("users/{userId}/stack-challenge/v2/start/{stackChallengeId}")
    Completable start(
            @Header("X-REQUEST-ID") String apiRequestIdentifier,
            @Path("userId") long userId,
            @Path("stackChallengeId") long stackChallengeId);
}
