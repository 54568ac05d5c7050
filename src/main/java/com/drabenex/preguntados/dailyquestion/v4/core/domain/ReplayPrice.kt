/*
 * Holds a replay cost as a type and an amount; the private constructor means prices are built only
 * through Type invoke or videoReward.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain

data class ReplayPrice private constructor(
    val type: Type, val amount: Int
) {

    enum class Type {
        CREDITS, VIDEO_REWARD;

        /**
         * Lets callers write CREDITS(5) to get ReplayPrice(CREDITS, 5).
         */
        operator fun invoke(amount: Int): ReplayPrice {
            return ReplayPrice(this, amount)
        }
    }

    fun isVideoReward(): Boolean {
        return type == Type.VIDEO_REWARD
    }

    companion object {
        fun videoReward(): ReplayPrice {
            return ReplayPrice(Type.VIDEO_REWARD, 0)
        }
    }
}
