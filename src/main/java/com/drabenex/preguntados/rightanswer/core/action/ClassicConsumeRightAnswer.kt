package com.drabenex.preguntados.rightanswer.core.action

import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService
import com.drabenex.preguntados.rightanswer.core.exception.NotEnoughRightAnswer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class ClassicConsumeRightAnswer(private val service: RightAnswerEconomyService) {

    /**
     * Spends one right answer (the built economy service takes the amount alone); the fallback
     * ignores the incoming throwable, so its cause is lost.
     */
    fun execute() =
        service.consume(ConsumeAmount)
            .onErrorResumeNext(NotEnoughRightAnswerFallback)

    companion object {
        private const val ConsumeAmount = 1L
    }

    // Any consume failure is reported as not having enough right answers
    private object NotEnoughRightAnswerFallback : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource =
            Completable.error { createNotEnoughRightAnswer() }

        fun createNotEnoughRightAnswer(): Throwable = NotEnoughRightAnswer()
    }
}
