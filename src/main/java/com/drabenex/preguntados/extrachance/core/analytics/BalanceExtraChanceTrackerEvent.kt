/*
 * Reports a player's free extra-chance balance as a user property for analytics. The attributes
 * getter builds a new set that holds the balance under one key, and key names the property it
 * reports.
 */
package com.drabenex.preguntados.extrachance.core.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class BalanceExtraChanceTrackerEvent(private val freeExtraChanceBalance: Int) {

    /**
     * Rebuilds the attribute set on every call and casts the stored value to Int.
     */
    fun getAttribute(name: String) =
            attributes[name].value() as Int

    val attributes: UserInfoAttributes
        get() {
            val attributes = UserInfoAttributes()
            attributes.add(FREE_SECOND_CHANCE_KEY, freeExtraChanceBalance)
            return attributes
        }

    val key: UserInfoKey
        get() = PreguntadosUserPropertiesKeys.USER_PROPERTY_FREE_SECOND_CHANCE_BALANCE

    companion object {

        const val FREE_SECOND_CHANCE_KEY = "fsc_balance"
    }


}
