/*
 * Scales points by the multipliers of the stored ranking's boosters that have not expired yet. It
 * returns null rather than the unchanged points when there is no ranking, no booster list or no
 * unexpired booster.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import kotlin.math.roundToInt
import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster
import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository

class ApplyBoosters(
    private val rankingRepository: RankingRepository,
    private val clock: Clock
) {

    operator fun invoke(points: Int): Int? = rankingRepository.find()
        ?.activeBoosters
        ?.list
        ?.filterActiveBoosters()
        .nullIfEmpty()
        ?.calculateMultiplier()
        ?.let { multiplier -> (points * multiplier).roundToInt() }

    private fun List<ActiveBooster>?.nullIfEmpty() = this?.let { if (it.isEmpty()) null else it }

    /**
     * Each booster adds its excess over 1, so multipliers 2.0 and 1.5 give 1 + 1 + 0.5 = 2.5, and
     * 10 points round to 25.
     */
    private fun List<ActiveBooster>.calculateMultiplier(): Float =
        foldRight(1F) { booster, multiplier -> multiplier + booster.multiplier - 1F }

    /**
     * A booster whose expiration equals the current clock millis is already treated as expired.
     */
    private fun List<ActiveBooster>.filterActiveBoosters(): List<ActiveBooster> =
        filter { it.expirationDate > clock.now().timeInMillis }
}
