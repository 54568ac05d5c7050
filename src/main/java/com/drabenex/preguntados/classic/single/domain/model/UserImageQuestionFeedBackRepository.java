/*
 * Contract for sending a user's image-question feedback; SendImageQuestionFeedback calls it for
 * every value except NOT_MODIFY.
 */
package com.drabenex.preguntados.classic.single.domain.model;

import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback;

import io.reactivex.Completable;

public interface UserImageQuestionFeedBackRepository {
    Completable sendFeedback(long userId, ImageQuestionFeedback feedback);
}
