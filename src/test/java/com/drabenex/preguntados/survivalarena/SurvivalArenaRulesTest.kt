/*
 * Checks two end-of-game rules with in-memory repositories. DefaultFinishedPositionService writes
 * the player's FinishPosition from a round, and GetPlayerRewards matches that stored position
 * against the saved arena's awards. Each test reuses one repository across its steps, so every
 * assertion reads what the previous call left.
 */
package com.drabenex.preguntados.survivalarena

import com.drabenex.preguntados.survivalarena.core.action.player.GetPlayerRewards
import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.domain.Currency
import com.drabenex.preguntados.survivalarena.core.domain.FinishPosition
import com.drabenex.preguntados.survivalarena.core.domain.Positions
import com.drabenex.preguntados.survivalarena.core.domain.Reward
import com.drabenex.preguntados.survivalarena.core.domain.exception.RewardsNotFoundException
import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryArenaRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryFinishedPositionRepository
import com.drabenex.preguntados.survivalarena.infrastructure.service.DefaultFinishedPositionService
import com.drabenex.preguntados.time.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules an arena game's end rests on: the player's finishing position, and the award that it earns. */
class SurvivalArenaRulesTest {

    private val me = 5L
    /**
     * The checks below hinge on whether this id, 5, is in the list passed to execute.
     */
    private val player = object : PlayerInfoService {
        override val playerId = me
        override val bragId: String? = null
        override val facebookId: String? = null
        override val name = "me"
        override val photoUrl: String? = null
    }

    @Test
    fun `a player eliminated takes the round's position, one still in when the game ends is first`() {
        val positions = InMemoryFinishedPositionRepository()
        val service = DefaultFinishedPositionService(positions, player)

        // Player 5 is not in the list and the game is not over, so nothing is stored.
        service.execute(7, listOf(8L, 9L), false)
        assertNull("still in a game that goes on: no position yet", positions.find())
        // With 5 in the list, the first argument, 4, becomes the stored position.
        service.execute(4, listOf(me, 9L), false)
        assertEquals(FinishPosition(4), positions.find())

        val winner = InMemoryFinishedPositionRepository()
        // With the game over and 5 not in the list, the player is stored as first even though the
        // first argument is 2.
        DefaultFinishedPositionService(winner, player).execute(2, listOf(9L), true)
        assertEquals(FinishPosition(1), winner.find())
    }

    @Test
    fun `the award is the one whose positions hold the player's, and a position no award holds earns none`() {
        val arenas = InMemoryArenaRepository()
        arenas.save(
            Arena(
                1, 8, Time(0), Time(1), Time(0), listOf(
                    Award(Positions(1, null), listOf(Reward(Currency.COINS, 100))),
                    Award(Positions(2, 3), listOf(Reward(Currency.COINS, 50)))
                )
            )
        )
        val positions = InMemoryFinishedPositionRepository()
        // rewards() reads the position repository on every call, so each put below changes its
        // result.
        val rewards = GetPlayerRewards(arenas, positions)

        // Third place falls inside Positions(2, 3).
        positions.put(FinishPosition(3))
        assertEquals(listOf(Reward(Currency.COINS, 50)), rewards().rewards)
        // Positions(1, null) holds first place but, as the third place's lone 50 coins showed, not
        // third.
        positions.put(FinishPosition(1))
        assertEquals(listOf(Reward(Currency.COINS, 100)), rewards().rewards)
        positions.put(FinishPosition(4))
        // The AssertionError is not a RewardsNotFoundException, so it escapes the catch and fails
        // the test if rewards() returns.
        try {
            rewards()
            throw AssertionError("no award holds the fourth place")
        } catch (expected: RewardsNotFoundException) {
        }
    }
}
