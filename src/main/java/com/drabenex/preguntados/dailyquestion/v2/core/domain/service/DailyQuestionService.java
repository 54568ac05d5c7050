package com.drabenex.preguntados.dailyquestion.v2.core.domain.service;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question;

/**
 * Service for operating with daily question.
 */
public interface DailyQuestionService {

    /**
     * Plays the daily question.
     * @return The question to play.
     */
    Single<Question> play();

    /**
     * Answers the daily question.
     * @return The result of the answering.
     */
    Single<AnswerResult> answer(long questionId, long answerId);

    /**
     * Informs about the timeout of the question.
     * @param questionId Id of the question.
     * @return The result of the time out.
     */
    Single<AnswerResult> timeOut(long questionId);

    /**
     * Collects a reward.
     * @return The result of the operation.
     */
    Single<CollectRewardResult> collect();
}
