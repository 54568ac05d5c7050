/*
 * Packages a credit balance as a user-analytics property. The attributes map holds the balance
 * under credit_balance, and key names the user property it belongs to.
 */
package com.drabenex.preguntados.core.domain.credits.event

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class CreditsBalanceTrackEvent(private val credits: Int) {

    companion object {
        const val CREDIT_BALANCE_KEY = "credit_balance"
    }

    /**
     * Reads from a freshly built map and casts the value to Int; only CREDIT_BALANCE_KEY is ever
     * added to it.
     */
    fun getAttribute(name: String): Int {
        return attributes[name].value() as Int
    }

    /**
     * Rebuilt on every read, so each caller gets a new map.
     */
    val attributes: UserInfoAttributes
        get() {
            val attributes = UserInfoAttributes()
            attributes.add(CREDIT_BALANCE_KEY, credits)
            return attributes
        }

    val key: UserInfoKey
        get() = PreguntadosUserPropertiesKeys.USER_PROPERTY_CREDITS_BALANCE

}
