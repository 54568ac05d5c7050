/*
 * Records how many users chose the answer with the given id.
 */
package com.drabenex.preguntados.survivalarena.core.domain

class AnswerStatistics(
    val answerId: Long,
    val usersAmount: Long
)
