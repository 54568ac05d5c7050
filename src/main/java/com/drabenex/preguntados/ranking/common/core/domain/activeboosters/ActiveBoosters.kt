/*
 * Combines active boosters into one percentage bonus: each adds (multiplier - 1) × 100, so 1.5 and
 * 2.0 give 150, and an empty list gives 0.
 */
package com.drabenex.preguntados.ranking.common.core.domain.activeboosters

data class ActiveBoosters(val list: List<ActiveBooster>) {

    fun getTotalMultiplier(): Int =
            (list.map { booster -> booster.multiplier }.fold(0f) { total, multiplier -> total + multiplier - 1 }.times(100)).toInt()

}
