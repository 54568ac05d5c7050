/*
 * Adapts the domain feedback repository to the HTTP client by wrapping the feedback's enum name in
 * a representation object and sending it for the given user.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback
import com.drabenex.preguntados.classic.single.domain.model.UserImageQuestionFeedBackRepository
import com.drabenex.preguntados.classic.single.infrastructure.dto.ImageQuestionsFeedbackRepresentation
import ht.Completable

class ApiUserImageQuestionFeedBackRepository(
    private val feedbackClient: UserImageQuestionClient
) : UserImageQuestionFeedBackRepository {
    /**
     * The client's Completable is returned as is, so failures surface to the caller's subscriber.
     */
    override fun sendFeedback(userId: Long, feedback: ImageQuestionFeedback): Completable =
        feedbackClient.sendFeedBack(userId, ImageQuestionsFeedbackRepresentation(feedback.name))
}
