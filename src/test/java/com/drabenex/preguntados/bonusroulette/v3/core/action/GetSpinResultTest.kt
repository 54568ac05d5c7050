/*
 * Runs GetSpinResult, built from a user id supplier and a SpinResultService and invoked as a
 * function, against a fake service that answers from a map of pockets per user and records every
 * id it is asked for. The outcomes covered are a won bonus copied from the pocket's id and reward,
 * an EmptySpinResultException naming the user when the service gives nothing, and an
 * IllegalArgumentException for a pocket with id 0.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Reward
import com.drabenex.preguntados.bonusroulette.v3.core.service.SpinResultService
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GetSpinResultTest {

    /**
     * A user id that is not a key gets Maybe.empty, which is how the empty spin case is produced.
     */
    private class ServerSpins(private val pockets: Map<Long, Pocket>) : SpinResultService {
        val asked = mutableListOf<Long>()
        override fun getSpinResultFor(userId: Long): Maybe<Pocket> {
            asked.add(userId)
            return pockets[userId]?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    @Test
    fun thePocketThatTheServerPicksBecomesTheWonBonus() {
        val service = ServerSpins(mapOf(7L to Pocket(31L, Reward(GameBonus.Type.GEMS, 3))))

        val bonus = GetSpinResult({ 7L }, service)().blockingGet()

        // The service is asked once, with the supplier's id.
        assertEquals(listOf(7L), service.asked)
        assertEquals(31L, bonus.id)
        assertEquals(3, bonus.amount)
        assertEquals(GameBonus.Type.GEMS, bonus.type)
        // A bonus won from this pocket comes back not boosted.
        assertFalse(bonus.isBoosted)
    }

    @Test
    fun anEmptySpinFailsWithTheUserInTheMessage() {
        val observer = GetSpinResult({ 9L }, ServerSpins(emptyMap()))().test()

        // The message ends with the id from the supplier, here 9.
        observer.assertError { it is EmptySpinResultException && it.message == "Empty spin result for user id 9" }
    }

    @Test
    fun aPocketThatIsNoValidBonusFailsTheSpin() {
        // Pocket id 0 with an ordinary reward; the failure arrives as an error of the stream, not
        // as an exception thrown by the call.
        val service = ServerSpins(mapOf(5L to Pocket(0L, Reward(GameBonus.Type.COINS, 10))))

        GetSpinResult({ 5L }, service)().test().assertError(IllegalArgumentException::class.java)
    }
}
