/*
 * Fulfils GachaService by posting a collect-boosts request for the user id fixed at construction,
 * always with type "REWARDED_VIDEO". The reply list is converted inside the Single's map. Entries
 * without a slot are dropped. Currency names are turned into RewardType values, so a reward that
 * cannot be matched becomes null while its slot is kept.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost
import com.drabenex.preguntados.gacha.core.service.GachaService
import com.drabenex.preguntados.gacha.core.service.account.Reward
import com.drabenex.preguntados.gacha.core.service.account.RewardType
import io.reactivex.Single

class DefaultApiGachaService(
    private val userId: Long,
    private val gachaClient: GachaClient
) : GachaService {

    // Responses without a slot are skipped
    fun List<CollectedCardBoostResponse>.mapCollectedCardBoosts(): List<CollectedCardBoost> =
        mapNotNull {
            CollectedCardBoost(
                it.slot ?: return@mapNotNull null,
                it.reward?.toReward()
            )
        }

    // Unknown currency names map to no reward
    fun BoostReward.toReward(): Reward? {
        val type = type ?: return null
        // Matching compares enum names exactly, so any difference in case or spelling yields null.
        val rewardType = RewardType.values().firstOrNull { it.name == type } ?: return null
        return Reward(rewardType, amount!!)
    }

    override fun collectAvailableCardBoosts(): Single<List<CollectedCardBoost>> =
        gachaClient.collectAvailableCardBoosts(
            userId = userId,
            request = CollectAvailableCardBoostsRequest("REWARDED_VIDEO")
        ).map { it.mapCollectedCardBoosts() }
}
