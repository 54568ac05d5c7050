/*
 * Collects the reward of the mission returned by FindMission. The mission must already be won, the
 * mission service then records the collection by id, and only after that are its coins granted.
 */
package com.drabenex.preguntados.globalmission.v2.core.action

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission
import com.drabenex.preguntados.globalmission.v2.core.domain.WonMission
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService
import io.reactivex.Completable

open class CollectMission(
    private val findMission: FindMission,
    private val missionService: MissionService,
    private val increaseCoins: IncreaseCoins
) {

    open fun execute(): Completable {
        // RxJava turns an exception thrown by ensureWon inside this lambda into an error of the
        // returned Completable, so it does not reach the caller directly.
        return findMission.execute().flatMapCompletable { collectMission(it) }
    }

    private fun collectMission(mission: Mission): Completable {
        ensureWon(mission)
        return missionService
            .collect(mission.id)
            .andThen(grantReward(mission as WonMission))
    }

    private fun grantReward(wonMission: WonMission) =
        Completable.fromCallable {
            increaseCoins.execute(wonMission.rewardQuantity.toLong(), "global_mission")
        }

    private fun ensureWon(mission: Mission) {
        if (mission !is WonMission) {
            throw MissionNotReadyToCollectException()
        }
    }
}
