/*
 * Sends right-answer analytics through two channels. Shop-open and tutorial-seen go out as
 * attribute-less custom events. Purchase events forward their own key and attributes to the same
 * AnalyticsTracker. The balance instead becomes a user attribute set through UserInfoAnalytics
 * with the context. The companion object holds the event keys that the purchase events also refer
 * to.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure

import android.content.Context
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.rightanswer.tracker.core.RightAnswerTracker
import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

class RightAnswerAnalyticsTracker(private val analyticsTracker: AnalyticsTracker, private val context: Context) :
    RightAnswerTracker {

    override fun trackOnShopOpen() {
        analyticsTracker.trackCustomEvent(RIGHT_ANSWER_SHOW_MINI_SHOP)
    }

    override fun trackTutorialSeen() {
        analyticsTracker.trackCustomEvent(RIGHT_ANSWER_TUTORIAL_SEEN)
    }

    /**
     * Sends only the balance value, not the whole attribute set, as a user attribute under the
     * event's key.
     */
    override fun trackBalance(event: RightAnswerTrackEvent) {
        UserInfoAnalytics.trackCustomUserAttribute(context, event.key, readBalance(event.attributes))
    }

    /**
     * Works only for events that put a Long under "ra_balance", as BalanceTrackEvent does. A null
     * or non-Long value makes the cast throw.
     */
    private fun readBalance(attributes: UserInfoAttributes) = attributes["ra_balance"].value() as Long

    /**
     * The success and failure paths forward identically; the event's purchase_completed attribute
     * is what separates them.
     */
    override fun trackSuccessfulPurchase(event: RightAnswerTrackEvent) {
        analyticsTracker.trackCustomEvent(event.key, event.attributes)
    }

    override fun trackFailedPurchase(event: RightAnswerTrackEvent) {
        analyticsTracker.trackCustomEvent(event.key, event.attributes)
    }

    companion object {
        val RIGHT_ANSWER_SHOW_MINI_SHOP: UserInfoKey = PreguntadosUserInfoKey("gpy_ra_minishop")
        val RIGHT_ANSWER_TUTORIAL_SEEN: UserInfoKey = PreguntadosUserInfoKey("gpy_ra_tutorial")
        val RIGHT_ANSWER_PURCHASE_INTENT: UserInfoKey = PreguntadosUserInfoKey("mon_ra_get")

        /**
         * Returns a new array on each access, holding the show-mini-shop, purchase-intent and
         * tutorial-seen keys in that order.
         */
        @JvmStatic
        val sampledInfoKeys: Array<UserInfoKey>
            get() = arrayOf(
                RIGHT_ANSWER_SHOW_MINI_SHOP,
                RIGHT_ANSWER_PURCHASE_INTENT, RIGHT_ANSWER_TUTORIAL_SEEN
            )
    }
}
