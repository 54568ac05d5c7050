/*
 * Forwards a question id and answer id to the daily question service and returns its Single result
 * unchanged, adding no logic of its own.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService
import io.reactivex.Single

class AnswerDailyQuestion(private val service: DailyQuestionService) {

    operator fun invoke(questionId: Long, answerId: Long): Single<AnswerResult> =
        service.answer(questionId, answerId)
}
