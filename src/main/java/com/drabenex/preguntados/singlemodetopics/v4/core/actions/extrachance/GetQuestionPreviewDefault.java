/*
 * Chooses the next question preview. It first tries the preview the repository already has, and
 * only if that is empty does it fall back to sending the answers and taking the first question of
 * the resulting game. Any failure from either path is replaced by a NextQuestionPreviewException,
 * so callers see one error type.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GetQuestionPreviewDefault implements GetQuestionPreview {
    private final FindNextQuestion findNextQuestion;
    private final FindNextQuestionInBatch findNextQuestionInBatch;

    public GetQuestionPreviewDefault(FindNextQuestion findNextQuestion, FindNextQuestionInBatch findNextQuestionInBatch) {
        Intrinsics.checkParameterIsNotNull(findNextQuestion, "findNextQuestion");
        Intrinsics.checkParameterIsNotNull(findNextQuestionInBatch, "findNextQuestionInBatch");

        this.findNextQuestion = findNextQuestion;
        this.findNextQuestionInBatch = findNextQuestionInBatch;
    }

    @Override
    public Single<Question> invoke(Function1<? super Game, Unit> onSuccessFunction) {
        Intrinsics.checkParameterIsNotNull(onSuccessFunction, "onSuccessFunction");

        // The fallback is built here as an argument, so its invoke, including marking the last
        // question, runs on every call. Only subscribing to its send waits until the preview turns
        // out empty.
        Single<Question> single = this.findNextQuestion.invoke()
                .switchIfEmpty(this.findNextQuestionInBatch.invoke(onSuccessFunction))
                .onErrorResumeNext(NextQuestionPreviewExceptionMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(single, "findNextQuestion()\n     …tionPreviewException()) }");
        return single;
    }
}
