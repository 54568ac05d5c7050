package com.drabenex.preguntados.rightanswer.core.action

import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService
import com.drabenex.preguntados.rightanswer.core.exception.NotEnoughRightAnswer
import ht.b_2
import ht.f_2
import lt.o_2

class ClassicConsumeRightAnswer(private val service: RightAnswerEconomyService) {

    /**
     * Spends one right answer under gameplay "classic" and trigger "power_up"; the fallback
     * ignores the incoming throwable, so its cause is lost.
     */
    fun execute() =
        service.consume(ConsumeAmount, "classic", "power_up")
            .L(NotEnoughRightAnswerFallback)

    companion object {
        private const val ConsumeAmount = 1L
    }

    // Any consume failure is reported as not having enough right answers
    private object NotEnoughRightAnswerFallback : o_2<Throwable, f_2> {
        override fun apply(t: Throwable): f_2 =
            b_2.z { createNotEnoughRightAnswer() }

        fun createNotEnoughRightAnswer(): Throwable = NotEnoughRightAnswer()
    }
}
