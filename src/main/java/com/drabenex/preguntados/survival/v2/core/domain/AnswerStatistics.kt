/*
 * Holds a count of users for one answer id of a question.
 */
package com.drabenex.preguntados.survival.v2.core.domain

class AnswerStatistics(val answerId: Long, val usersAmount: Long)
