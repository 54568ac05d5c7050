/*
 * Checks that consuming a right answer asks the economy service for exactly one unit. The test
 * also checks that any failure from the service reaches the caller as NotEnoughRightAnswer.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action

import com.drabenex.preguntados.rightanswer.core.exception.NotEnoughRightAnswer
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumeRightAnswerTest {

    /**
     * Records each amount passed to consume and returns the Completable it was built with. Its
     * other methods return fixed successful results.
     */
    private class FakeService(private val consumeResult: Completable) : RightAnswerEconomyService {
        val consumed = mutableListOf<Long>()
        override fun consume(amount: Long): Completable {
            consumed.add(amount)
            return consumeResult
        }
        override fun credit(rightAnswer: RightAnswer): Completable = Completable.complete()
        override fun get(): Single<RightAnswer> = Single.just(RightAnswer(0))
        override fun update(rightAnswer: RightAnswer): Completable = Completable.complete()
    }

    @Test
    fun `consumes exactly one right answer`() {
        val service = FakeService(Completable.complete())

        ConsumeRightAnswer(service).execute().test().assertComplete()

        assertEquals(listOf(1L), service.consumed)
    }

    @Test
    fun `any failure of the economy is reported as not enough right answers`() {
        val service = FakeService(Completable.error(IllegalStateException("no balance")))

        // The service fails with IllegalStateException, not a balance error, yet the action's
        // error is NotEnoughRightAnswer.
        ConsumeRightAnswer(service).execute().test().assertError(NotEnoughRightAnswer::class.java)
    }
}
