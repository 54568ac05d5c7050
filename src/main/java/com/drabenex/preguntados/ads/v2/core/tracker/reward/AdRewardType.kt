/*
 * Wraps a reward-type string and offers named factories for the known types, each returning a new
 * instance with a fixed snake_case label.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward

/**
 * This is a plain class without an equals override, so two instances with the same type string are
 * distinct objects; compare type instead.
 */
class AdRewardType(val type: String) {

    companion object {

        @JvmStatic
        fun bonusRoulette(): AdRewardType {
            return AdRewardType("bonus_roulette")
        }

        @JvmStatic
        fun extraSpin(): AdRewardType {
            return AdRewardType("extra_spin")
        }

        @JvmStatic
        fun gacha(): AdRewardType {
            return AdRewardType("gacha")
        }

        @JvmStatic
        fun lives(): AdRewardType {
            return AdRewardType("lives")
        }

        @JvmStatic
        fun powerUp(): AdRewardType {
            return AdRewardType("power_up")
        }

        @JvmStatic
        fun secondChance(): AdRewardType {
            return AdRewardType("second_chance")
        }

    }
}
