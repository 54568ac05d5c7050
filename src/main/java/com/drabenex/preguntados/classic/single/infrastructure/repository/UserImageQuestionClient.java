/*
 * Declares the HTTP call for image-question feedback: a PUT to users/{user_id}/image-percent, with
 * user_id filled from the first argument and the representation sent as the request body.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository;

import com.drabenex.preguntados.classic.single.infrastructure.dto.ImageQuestionsFeedbackRepresentation;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserImageQuestionClient {

    @PUT("users/{user_id}/image-percent")
    Completable sendFeedBack(@Path("user_id") long user_id, @Body ImageQuestionsFeedbackRepresentation imageQuestionsFeedback);
}
