package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import k.a.Single;

import m.Unit;
import m.f0.c.Function1;
import m.f0.d.Intrinsics;

public final class GetQuestionPreviewDefault implements GetQuestionPreview {
    private final FindNextQuestion findNextQuestion;
    private final FindNextQuestionInBatch findNextQuestionInBatch;

    public GetQuestionPreviewDefault(FindNextQuestion findNextQuestion, FindNextQuestionInBatch findNextQuestionInBatch) {
        Intrinsics.c(findNextQuestion, "findNextQuestion");
        Intrinsics.c(findNextQuestionInBatch, "findNextQuestionInBatch");

        this.findNextQuestion = findNextQuestion;
        this.findNextQuestionInBatch = findNextQuestionInBatch;
    }

    @Override
    public Single<Question> invoke(Function1<? super Game, Unit> onSuccessFunction) {
        Intrinsics.c(onSuccessFunction, "onSuccessFunction");

        // The local preview is tried first, and the batch request is used only when it completes
        // empty. findNextQuestionInBatch.invoke still runs while this chain is built, so its
        // marking happens even when a local preview exists.
        Single<Question> single = this.findNextQuestion.invoke()
                .switchIfEmpty(this.findNextQuestionInBatch.invoke(onSuccessFunction))
                .onErrorResumeNext(NextQuestionPreviewExceptionMapper.INSTANCE);

        Intrinsics.b(single, "findNextQuestion()\n     …tionPreviewException()) }");
        return single;
    }
}
