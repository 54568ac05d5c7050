/*
 * Retrofit API declaration that sends a single-player request for a user and emits the server's
 * question set through an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemode.infrastructure.dto.SinglePlayerQuestionsResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuestionsClient {

    /**
     * The userId fills the {user_id} path segment, and the request object is serialized as the
     * POST body by Retrofit's configured converter.
     */
    @POST("users/{user_id}/single-player")
    Single<SinglePlayerQuestionsResponse> getQuestions(@Path("user_id") long userId, @Body SinglePlayerRequest singlePlayerRequest);

}
