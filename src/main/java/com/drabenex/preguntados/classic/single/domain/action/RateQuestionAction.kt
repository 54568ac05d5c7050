/*
 * Submits question ratings for a classic game through ApiClassicGameService under the current
 * user's ID, always wrapped in a single MultipleRateRequest.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.classic.single.domain.model.QuestionRate
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService
import com.drabenex.preguntados.classic.single.infrastructure.dto.MultipleRateRequest
import com.drabenex.preguntados.classic.single.infrastructure.dto.RateRequest
import com.drabenex.preguntados.user.service.UserAccount
import ht.b_2

class RateQuestionAction(private val userAccount: UserAccount, private val apiClassicGameService: ApiClassicGameService) {
    /**
     * Single-rating overload: sends a one-element list and returns the service's result as is.
     */
    operator fun invoke(gameId: Long, questionId: Long, language: String, rate: String): b_2 {
        val multipleRates =
            MultipleRateRequest(listOf(RateRequest(questionId, language, rate)))
        return apiClassicGameService.rateQuestion(userAccount.getUserId(), gameId, multipleRates)
    }

    /**
     * Copies each QuestionRate into a RateRequest field for field; an empty list still sends a
     * request that carries no rates.
     */
    operator fun invoke(gameId: Long, rates: List<QuestionRate>): b_2 {
        val multipleRates = MultipleRateRequest(rates.map { RateRequest(it.questionId, it.language, it.rate) })
        return apiClassicGameService.rateQuestion(userAccount.getUserId(), gameId, multipleRates)
    }

}
