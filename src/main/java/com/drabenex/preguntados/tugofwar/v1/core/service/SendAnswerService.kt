package com.drabenex.preguntados.tugofwar.v1.core.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import ht.b_2

interface SendAnswerService {
    fun send(answer: Game.QuestionAnswer): b_2
    /**
     * Takes only an answer id, unlike send, which takes a full QuestionAnswer.
     */
    fun sendRightAnswer(answerId: Long): b_2
}
