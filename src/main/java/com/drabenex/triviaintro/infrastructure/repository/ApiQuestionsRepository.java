/*
 * Fetches a subject's questions from the remote client for a fixed user and maps the response to
 * domain questions.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.domain.repository.QuestionsRepository;
import com.drabenex.triviaintro.infrastructure.retrofit.TriviaIntroClient;

import java.util.List;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiQuestionsRepository implements QuestionsRepository {
    private final TriviaIntroClient triviaIntroClient;
    /**
     * Set once in the constructor and sent with every request, so one instance serves one user.
     */
    private final long userId;

    public ApiQuestionsRepository(long userId, TriviaIntroClient triviaIntroClient) {
        Intrinsics.checkParameterIsNotNull(triviaIntroClient, "triviaIntroClient");
        this.userId = userId;
        this.triviaIntroClient = triviaIntroClient;
    }

    @Override
    public Single<List<Question>> findQuestions(long subjectId) {
        Single<List<Question>> questions = triviaIntroClient.getIntroQuestions(userId, subjectId)
                .map(ApiQuestionsRepository$MapToQuestions.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(questions, "triviaIntroClient.getInt\u2026p { it.mapToQuestions() }");
        return questions;
    }
}
