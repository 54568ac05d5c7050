/*
 * Starts a free daily question play through the service and, once the play succeeds, stores FREE
 * as the play type in the play repository.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService
import io.reactivex.Single

class PlayDailyQuestionFree(private val dailyQuestionService: DailyQuestionService, private val dailyQuestionPlayRepository: DailyQuestionPlayRepository) {

    operator fun invoke(): Single<Question> =
        dailyQuestionService.play()
            .doOnSuccess {
                dailyQuestionPlayRepository.put(DailyQuestionService.Type.FREE)
            }
}
