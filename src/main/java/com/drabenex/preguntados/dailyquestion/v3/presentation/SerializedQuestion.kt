package com.drabenex.preguntados.dailyquestion.v3.presentation

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v3.core.domain.`Question$Answer`
import java.io.Serializable

/**
 * Carries a Question (not Serializable itself) in an Intent extra: its fields are kept and
 * [question] builds it again.
 */
class SerializedQuestion(question: Question) : Serializable {
    private val id = question.id
    private val text = question.text
    private val category = question.category
    private val answers = ArrayList(question.answers.map { it.id to it.text })
    private val secondsToAnswer = question.secondsToAnswer

    val question: Question
        get() = Question(id, text, category, answers.map { `Question$Answer`(it.first, it.second) }, secondsToAnswer)
}
