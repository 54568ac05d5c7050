/*
 * Tests CollectMission, which looks up a mission through FindMission, asks MissionService to
 * collect it, then grants its coins through IncreaseCoins. The fakes record into shared lists:
 * collected holds each mission id sent to the service, and granted holds each amount and source
 * passed to IncreaseCoins. collectResult sets what the service's collect answers. The lists
 * persist across calls within a test, so later assertions count every earlier collect.
 */
package com.drabenex.preguntados.globalmission.v2.core.action

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins
import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission
import com.drabenex.preguntados.globalmission.v2.core.domain.LostMission
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission
import com.drabenex.preguntados.globalmission.v2.core.domain.Progress
import com.drabenex.preguntados.globalmission.v2.core.domain.Reward
import com.drabenex.preguntados.globalmission.v2.core.domain.RewardType
import com.drabenex.preguntados.globalmission.v2.core.domain.Team
import com.drabenex.preguntados.globalmission.v2.core.domain.WonMission
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Collecting a global mission: only a won mission is collected, and its coins are granted only after
 * the server took the collect.
 */
class CollectMissionTest {

    private val collected = mutableListOf<Long>()
    private val granted = mutableListOf<String>()
    private var collectResult: Completable = Completable.complete()

    private val service = object : MissionService {
        // defer postpones both the recording and the choice of result until subscription, so a
        // collectResult changed after the service is built still applies.
        override fun collect(missionId: Long): Completable = Completable.defer {
            collected.add(missionId)
            collectResult
        }
        // dismiss and join throw as soon as they are called, so the action under test must not
        // touch them.
        override fun dismiss(missionId: Long): Completable = throw UnsupportedOperationException()
        override fun join(missionId: Long): Single<InProgressMission> = throw UnsupportedOperationException()
    }

    /**
     * Overrides execute to record each grant as "amount source" instead of changing any balance.
     */
    private val increaseCoins = object : IncreaseCoins() {
        override fun execute(amount: Long, source: String) {
            granted.add("$amount $source")
        }
    }

    /**
     * FindMission always emits the given mission; test() subscribes at once and returns an
     * observer for the assertions.
     */
    private fun collect(mission: Mission) = CollectMission(FindMission { Maybe.just(mission) }, service, increaseCoins).execute().test()

    /**
     * Mission 7 was won with a reward of 250 coins; its progress values are not checked by these
     * tests.
     */
    private val won = WonMission(7, Team.ONE, Progress(10, 4, 3), Reward(250, RewardType.COINS))

    @Test
    fun `a won mission is collected and its reward granted`() {
        collect(won).assertComplete()

        assertEquals(listOf(7L), collected)
        // The reward amount is granted with global_mission as its source.
        assertEquals(listOf("250 global_mission"), granted)
    }

    @Test
    fun `a failed collect grants nothing and a mission not won is not collected`() {
        collectResult = Completable.error(IllegalStateException("offline"))
        // The service error reaches the caller and no coins are granted, yet mission 7 is still
        // recorded as sent to the service.
        collect(won).assertError(IllegalStateException::class.java)
        assertEquals(emptyList<String>(), granted)

        // A lost mission fails with MissionNotReadyToCollectException before reaching the service,
        // so collected still holds only the 7 from the failed attempt.
        collect(LostMission(8, Team.TWO, Progress(1, 9, 1))).assertError(MissionNotReadyToCollectException::class.java)
        assertEquals(listOf(7L), collected)
    }
}
