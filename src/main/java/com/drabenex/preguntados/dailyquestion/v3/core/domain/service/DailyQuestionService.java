/*
 * Asynchronous daily-question operations, each returning one RxJava Single: collecting a reward,
 * fetching a question to play or replay, and sending an answer or a time-out for a question id.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;

public interface DailyQuestionService {

    Single<CollectRewardResult> collect();

    Single<Question> play();

    Single<Question> replay();

    Single<AnswerResult> answer(long questionId, long answerId);

    Single<AnswerResult> timeOut(long questionId);
}
