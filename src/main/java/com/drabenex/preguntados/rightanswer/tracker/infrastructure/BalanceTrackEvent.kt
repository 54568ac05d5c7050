/*
 * Reports the user's right-answer balance as a user property, keyed by
 * USER_PROPERTY_RIGHT_ANSWER_BALANCE.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys
import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class BalanceTrackEvent(private val balance: Long) : RightAnswerTrackEvent {

    /**
     * Rebuilt on every read. The name "ra_balance" and its Long value are what
     * RightAnswerAnalyticsTracker.readBalance looks up, so renaming it breaks trackBalance.
     */
    override val attributes: UserInfoAttributes
        get() = UserInfoAttributes().apply {
            add("ra_balance", balance)
        }

    override val key: UserInfoKey
        get() = PreguntadosUserPropertiesKeys.USER_PROPERTY_RIGHT_ANSWER_BALANCE
}
