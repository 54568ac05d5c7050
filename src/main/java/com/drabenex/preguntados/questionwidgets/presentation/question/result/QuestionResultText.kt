/*
 * Holds pools of string resource ids for each feedback kind and returns a random one per call. The
 * time-up pool has one entry, so TIME_UP always gets the same string.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.result

import androidx.annotation.IdRes
import com.drabenex.preguntados.resources.R

object QuestionResultText {

    private val correctList = listOf(
        R.string.answer_correct_001_mikado,
        R.string.answer_correct_002_mikado,
        R.string.answer_correct_003_mikado,
        R.string.answer_correct_004_mikado,
        R.string.answer_correct_005_mikado,
        R.string.answer_correct_006_mikado,
        R.string.answer_correct_007_mikado,
        R.string.answer_correct_008_mikado,
        R.string.answer_correct_009_mikado
    )

    private val incorrectList = listOf(
        R.string.answer_incorrect_001_mikado,
        R.string.answer_incorrect_002_mikado,
        R.string.answer_incorrect_003_mikado
    )

    private val timeUpList = listOf(R.string.time_up_mikado)

    private fun getResultTexts(feedback: Feedback): List<Int> {
        return when (feedback) {
            Feedback.INCORRECT -> incorrectList
            Feedback.CORRECT -> correctList
            Feedback.TIME_UP -> timeUpList
        }
    }

    private fun pickRandomIndex(list: List<Int>): Int {
        // Math.random() falls in [0, 1), so truncating the product gives an index from 0 to size -
        // 1. For example, with 9 items, 0.999 * 9 = 8.99, which truncates to 8. An empty list
        // would give 0, and the lookup would then throw.
        return (Math.random() * list.size).toInt()
    }

    @IdRes
    fun getForResult(feedback: Feedback): Int {
        val list = getResultTexts(feedback)
        // A new index is drawn on every call, so two consecutive results of the same kind can
        // differ or repeat.
        return list[pickRandomIndex(list)]
    }

}
