/*
 * Converts questions in both directions between the data-source QuestionDTO and the extra-chance
 * ExtraChanceQuestion, copying id, text, answers and correct answer straight across.
 */
package com.drabenex.preguntados.classic.single.domain.action.extrachance

import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategoryMapper
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType

class ExtraChanceQuestionMapper {

    companion object {
        fun mapToExtraChanceQuestion(question: QuestionDTO): ExtraChanceQuestion {
            return ExtraChanceQuestion(
                question.id,
                question.category.name,
                question.text,
                question.answers,
                question.correctAnswer
            )
        }

        /**
         * The category goes out as its name string and comes back through QuestionCategoryMapper,
         * while the question type is never carried across, so every rebuilt DTO is NORMAL.
         */
        fun mapToQuestionDTO(question: ExtraChanceQuestion): QuestionDTO {
            return QuestionDTO(
                question.id,
                QuestionCategoryMapper.getByString(question.category).category,
                question.text,
                question.answers,
                question.correctAnswer,
                QuestionType.NORMAL
            )
        }
    }
}
