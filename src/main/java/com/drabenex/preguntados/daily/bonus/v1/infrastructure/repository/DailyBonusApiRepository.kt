/*
 * Implements `DailyBonusRepository` on top of `DailyBonusApiClient` for one fixed user. It turns
 * the API response objects into the domain types `DailyBonus`, `Bonus` and `Bonus.Reward`, and
 * derives the bonus to collect from the mapped result.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.repository

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus
import com.drabenex.preguntados.daily.bonus.v1.core.repository.DailyBonusRepository
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.BonusResponse
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.DailyBonusResponse
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.FindDailyBonusResponse
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.RewardResponse
import com.drabenex.preguntados.rxjava.extension.MaybeExtensionKt
import io.reactivex.Maybe

class DailyBonusApiRepository(private val dailyBonusApiClient: DailyBonusApiClient, private val userId: Long) : DailyBonusRepository {

    override fun find(): Maybe<DailyBonus> {
        // If the API `Maybe` completes empty, the mapping is skipped and the result is also empty.
        return dailyBonusApiClient.getDailyBonus(userId).map(toDailyBonus())
    }

    override fun findBonusToCollect(): Maybe<Bonus> {
        // Empty when `find()` is empty. Otherwise the result is whatever `toMaybe` makes of
        // `obtainBonusToCollect()`.
        return find().flatMap { bonusToCollectMaybe(it) }
    }

    private fun toDailyBonus(): (FindDailyBonusResponse) -> DailyBonus {
        return { mapDailyBonus(it.dailyBonus) }
    }

    private fun mapDailyBonus(dailyBonusResponse: DailyBonusResponse): DailyBonus {
        return DailyBonus(dailyBonusResponse.bonuses.map { toBonus(it) })
    }

    private fun toBonus(bonusResponse: BonusResponse): Bonus {
        return Bonus(bonusResponse.day,
                Bonus.BonusStatus.valueOf(bonusResponse.status.uppercase()),
                toReward(bonusResponse.reward))
    }

    private fun toReward(rewardResponse: RewardResponse): Bonus.Reward {
        // The reward type follows the same rule: it is uppercased and matched exactly against
        // `Bonus.RewardType`, and an unmatched name ends the stream with an error.
        return Bonus.Reward(Bonus.RewardType.valueOf(rewardResponse.type.uppercase()),
                rewardResponse.quantity)
    }

    private fun bonusToCollectMaybe(dailyBonus: DailyBonus): Maybe<Bonus> {
        return MaybeExtensionKt.toMaybe(dailyBonus.obtainBonusToCollect())
    }
}
