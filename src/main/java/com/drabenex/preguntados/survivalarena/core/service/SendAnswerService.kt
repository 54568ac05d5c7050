package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.Game
import ht.b_2

interface SendAnswerService {

    fun send(answer: Game.QuestionAnswer): b_2

    /**
     * This sends only a round number and no QuestionAnswer payload, unlike send.
     */
    fun sendRightAnswer(roundNumber: Long): b_2
}
