/*
 * Chooses which question the single-question screen shows: an image question is replaced by the
 * wrapper's backup question only when the question-with-image preference is off.
 */
package com.drabenex.preguntados.classic.single.presentation.question

import com.drabenex.preguntados.classic.single.presentation.ClassicGameWrapper
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType
import com.drabenex.preguntados.setting.Preference
import com.drabenex.preguntados.utils.preferences.LocalPreferences

class SingleQuestionActivityPresenter(
    private val classicGameWrapper: ClassicGameWrapper,
    private val localPreferences: LocalPreferences
) {

    fun selectCurrentQuestion(): QuestionDTO {
        val isQuestionWithImage = classicGameWrapper.question.questionType == QuestionType.IMAGE

        // The preference defaults to true. Example: preference false with an IMAGE question gives
        // the backup; preference false with any other question type, or the preference unset,
        // gives the main question.
        return if (!localPreferences.getBooleanPreference(Preference.QUESTION_WITH_IMAGE.preferenceName, true) && isQuestionWithImage) {
            classicGameWrapper.backupQuestion
        } else {
            classicGameWrapper.question
        }
    }

}
