/*
 * Reports the free second chance balance as a user property: getKey names the property, and
 * getAttributes packs the constructor's balance under fsc_balance, which getAttribute reads back
 * as an Int.
 */
package com.drabenex.preguntados.secondchance.v2.core.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class BalanceSecondChanceTrackerEvent(private val balance: Int) {

    fun getKey(): UserInfoKey {
        return PreguntadosUserPropertiesKeys.USER_PROPERTY_FREE_SECOND_CHANCE_BALANCE as UserInfoKey
    }

    fun getAttributes(): UserInfoAttributes {
        val attributes = UserInfoAttributes()
        attributes.add(FREE_SECOND_CHANCE_KEY, balance)
        return attributes
    }

    /**
     * Builds fresh attributes on every call.
     */
    fun getAttribute(name: String): Int = getAttributes().get(name).value() as Int

    companion object {
        const val FREE_SECOND_CHANCE_KEY = "fsc_balance"
    }
}
