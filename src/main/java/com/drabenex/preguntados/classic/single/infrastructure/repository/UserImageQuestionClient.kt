/*
 * Declares the Retrofit endpoint that stores a user's image-question feedback.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository

import com.drabenex.preguntados.classic.single.infrastructure.dto.ImageQuestionsFeedbackRepresentation
import ht.Completable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserImageQuestionClient {
    /**
     * userId fills the user_id path segment, and the representation is serialised as the request
     * body.
     */
    @PUT("users/{user_id}/image-percent")
    fun sendFeedBack(
        @Path("user_id") userId: Long,
        @Body imageQuestionFeedback: ImageQuestionsFeedbackRepresentation
    ): Completable
}
