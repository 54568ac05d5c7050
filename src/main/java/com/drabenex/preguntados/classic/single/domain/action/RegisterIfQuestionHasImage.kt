/*
 * Records correct or incorrect answers in ImageQuestionAnswerRecordRepository, but only for
 * IMAGE-type questions and only while the feedback feature checker reports the feature as
 * available.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.classic.single.domain.model.ImageQuestionAnswerRecordRepository
import com.drabenex.preguntados.classic.single.domain.service.ImageQuestionFeedbackFeatureCheckerService
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType

class RegisterIfQuestionHasImage(
    private val imageQuestionFeedbackFeatureCheckerService: ImageQuestionFeedbackFeatureCheckerService,
    private val imageQuestionAnswerRecordRepository: ImageQuestionAnswerRecordRepository

) {
    /**
     * Not declared operator, so callers must write .invoke(...) rather than call the object
     * directly.
     */
    fun invoke(isCorrect: Boolean, question: QuestionDTO) {
        if (QuestionType.IMAGE == question.questionType && imageQuestionFeedbackFeatureCheckerService.isAvailable()) {
            imageQuestionAnswerRecordRepository.answered(isCorrect)
        }
    }
}
