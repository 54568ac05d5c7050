/*
 * Serializable value pairing a numeric question id with its type string.
 */
package com.drabenex.preguntados.questionsfactory.dto

import java.io.Serializable

data class ReportQuestion(val questionId: Int, val questionType: String) : Serializable
