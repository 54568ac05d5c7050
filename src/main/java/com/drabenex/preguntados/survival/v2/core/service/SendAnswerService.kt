package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.Game
import ht.b_2

interface SendAnswerService {

    fun send(answer: Game.QuestionAnswer): b_2

    /**
     * Sends a count of right answers rather than a single answer.
     */
    fun sendRightAnswer(rightAnswers: Long): b_2
}
