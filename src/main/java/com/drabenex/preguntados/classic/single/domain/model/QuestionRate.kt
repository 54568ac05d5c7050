/*
 * Plain holder tying a rating string to a question id and a language.
 */
package com.drabenex.preguntados.classic.single.domain.model

class QuestionRate(val questionId: Long,
                   val language: String,
                   val rate: String)
