/*
 * Returns the locally known next question if there is one. Otherwise it falls back to sending the
 * answers in a batch. The batch Single is built at once when invoke runs, but it is subscribed
 * only if the local Maybe completes empty. Any error from either path becomes
 * NextQuestionPreviewException.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;

public final class GetQuestionPreviewDefault implements GetQuestionPreview {

    private final FindNextQuestion findNextQuestion;
    private final FindNextQuestionInBatch findNextQuestionInBatch;

    public GetQuestionPreviewDefault(FindNextQuestion findNextQuestion, FindNextQuestionInBatch findNextQuestionInBatch) {
        this.findNextQuestion = findNextQuestion;
        this.findNextQuestionInBatch = findNextQuestionInBatch;
    }

    @Override
    public Single<Question> invoke() {
        return this.findNextQuestion.invoke().switchIfEmpty(this.findNextQuestionInBatch.invoke()).onErrorResumeNext(NextQuestionPreviewExceptionMapper.INSTANCE);
    }
}
