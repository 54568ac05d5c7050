/*
 * Collects an onboarding mission through the mission service, then finds that mission's reward in
 * the returned challenge and credits it to the economy service.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.model.MissionReward
import com.drabenex.preguntados.onboarding.domain.service.EconomyService
import com.drabenex.preguntados.onboarding.domain.service.MissionService

class CollectMission(
    private val missionService: MissionService,
    private val economyService: EconomyService
) {

    /**
     * The id is passed on because the updated challenge lists every mission, and the collected
     * Challenge is returned after crediting.
     */
    suspend operator fun invoke(missionId: Long) = missionService.collect(missionId)
        .also { this.creditReward(it, missionId) }

    fun creditReward(updatedChallenge: Challenge, missionId: Long) {
        findReward(updatedChallenge, missionId)?.apply {
            economyService.credit(type, amount, REFERRAL)
        }
    }

    /**
     * Takes the last mission with a matching id; no match, or a match without a reward, gives
     * null, so creditReward credits nothing.
     */
    fun findReward(updatedChallenge: Challenge, missionId: Long): MissionReward? =
        updatedChallenge.missions.findLast { it.id == missionId }
            ?.reward

    private companion object {
        const val REFERRAL = "onboarding"
    }
}
