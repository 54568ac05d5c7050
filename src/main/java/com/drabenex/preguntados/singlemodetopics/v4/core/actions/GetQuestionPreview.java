/*
 * Supplies a preview of the next question as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;

public interface GetQuestionPreview {

    Single<Question> invoke();
}
