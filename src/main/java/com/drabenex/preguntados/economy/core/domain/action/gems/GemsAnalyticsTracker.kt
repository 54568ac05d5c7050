/*
 * Reports gem earnings and spendings as custom analytics events. Both public methods funnel into
 * one helper, which packs the amount and referral into user info attributes and sends them under
 * the matching key. The two keys are also offered through a static accessor for callers that need
 * the sampled key list.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class GemsAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) : GemsTracker {

    override fun trackEarned(amount: Int, referral: String) =
        trackEvent(GEMS_EARNED, amount, referral)

    override fun trackSpent(amount: Int, referral: String) =
        trackEvent(GEMS_SPENT, amount, referral)

    /**
     * The attribute names amount and referral are the same for both events, so only the key tells
     * them apart.
     */
    private fun trackEvent(key: UserInfoKey, amount: Int, referral: String) {
        val userInfoAttributes = UserInfoAttributes()
        userInfoAttributes.add("amount", amount)
        userInfoAttributes.add("referral", referral)
        analyticsTracker.trackCustomEvent(key, userInfoAttributes)
    }

    companion object {
        private val GEMS_EARNED: UserInfoKey =
            PreguntadosUserInfoKey("gems_earned")
        private val GEMS_SPENT: UserInfoKey =
            PreguntadosUserInfoKey("gems_spent")

        /**
         * JvmStatic lets Java call this on the class itself; arrayOf builds a new array on each
         * call, so callers cannot change the stored keys through it.
         */
        @JvmStatic
        fun getSampledInfoKeys(): Array<UserInfoKey> {
            return arrayOf(GEMS_EARNED, GEMS_SPENT)
        }
    }
}
