package com.drabenex.preguntados.dailyquestion.v3.core.domain.service;

import c.b.ae;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;

public interface DailyQuestionService {

    ae<CollectRewardResult> collect();

    ae<Question> play();

    /**
     * Replay yields a Question, just as play does.
     */
    ae<Question> replay();

    ae<AnswerResult> answer(long questionId, long answerId);

    /**
     * Unlike answer, a time-out carries no answer id.
     */
    ae<AnswerResult> timeOut(long questionId);
}
