/*
 * Declares the Retrofit GET that fetches a user's single-mode summary; unlike GamesClient, the
 * user id is passed as a string path value.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.SummaryRepresentation;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SummaryClient {
    @GET(value = "users/{user_id}/single-mode/v5/summary")
    Single<SummaryRepresentation> getSummary(@Path(value = "user_id") String userId);
}
