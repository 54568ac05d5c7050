package com.drabenex.preguntados.dailyquestion.v4.core.domain.service

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question

import io.reactivex.Single

interface DailyQuestionService {

    /**
     * FREE or PREMIUM selects which spin play, answer and collect act on. Play and answer default
     * to FREE, collect needs an explicit type, and replay and timeOut take none.
     */
    enum class Type {
        FREE, PREMIUM
    }

    /**
     * Starts a daily question play and returns its question.
     */
    fun play(type: Type = Type.FREE): Single<Question>

    /**
     * Sends the answer
     * @param questionId the question id to answer
     * @param answerId the answer id
     * @param type Answer type, FREE for a free question spin, PREMIUM for a premium question spin
     */
    fun answer(questionId: Long, answerId: Long, type: Type = Type.FREE): Single<AnswerResult>

    /**
     * Collects the reward
     * @param type Reward type, FREE for a free question spin, PREMIUM for a premium question spin
     */
    fun collect(type: Type): Single<CollectRewardResult>

    /**
     * Reports that the time to answer the question ran out
     */
    fun timeOut(questionId: Long): Single<AnswerResult>

    /**
     * @return a new question for the daily question
     */
    fun replay(): Single<Question>

}
