/*
 * Maps each coin movement, spent or earned, to a user-info key, and keys() gathers every key into
 * an array callable statically from Java.
 */
package com.drabenex.preguntados.economy.coins

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey

enum class CoinsAnalyticsEvents(
    val key: PreguntadosUserInfoKey
) {
    SPENT(PreguntadosUserInfoKey("coins_spent")),
    EARNED(PreguntadosUserInfoKey("coins_earned"));

    companion object {
        @JvmStatic
        fun keys(): Array<PreguntadosUserInfoKey> {
            // Array order follows declaration order, so SPENT's key comes before EARNED's.
            return values().map(CoinsAnalyticsEvents::key).toTypedArray()
        }
    }
}
