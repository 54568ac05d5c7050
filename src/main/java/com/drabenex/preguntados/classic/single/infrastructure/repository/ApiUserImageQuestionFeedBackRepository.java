/*
 * Sends a user's image-question feedback to the server. sendFeedback wraps the feedback's name()
 * string in an ImageQuestionsFeedbackRepresentation and passes it, with the user id, to the
 * injected UserImageQuestionClient. It returns that call's Completable unchanged.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository;

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback;
import com.drabenex.preguntados.classic.single.domain.model.UserImageQuestionFeedBackRepository;
import com.drabenex.preguntados.classic.single.infrastructure.dto.ImageQuestionsFeedbackRepresentation;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiUserImageQuestionFeedBackRepository implements UserImageQuestionFeedBackRepository {

    /**
     * This client is the repository's only collaborator, and the repository holds no other state.
     */
    private final UserImageQuestionClient feedbackClient;

    public ApiUserImageQuestionFeedBackRepository(
            UserImageQuestionClient feedbackClient) {

        Intrinsics.checkParameterIsNotNull(feedbackClient, "feedbackClient");
        this.feedbackClient = feedbackClient;
    }

    @Override
    public Completable sendFeedback(long userId, ImageQuestionFeedback feedback) {
        Intrinsics.checkParameterIsNotNull(feedback, "feedback");

        // The body carries the feedback's name() text rather than the object, so renaming a
        // feedback constant changes what the server receives.
        ImageQuestionsFeedbackRepresentation feedbackRepresentation = new ImageQuestionsFeedbackRepresentation(feedback.name());
        return feedbackClient.sendFeedBack(userId, feedbackRepresentation);
    }
}
