/*
 * Reports credit activity in two ways. Shop opens and purchases go to the injected
 * AnalyticsTracker as custom events. Balances become user attributes through UserInfoAnalytics,
 * using the stored context. The companion keys name the mini-shop event and the purchase intent,
 * and sampledInfoKeys lists both.
 */
package com.drabenex.preguntados.core.infrastructure.credits.events

import android.content.Context
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.core.domain.credits.event.CreditsBalanceTrackEvent
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoKey

class CreditsAnalyticsTracker(private val analyticsTracker: AnalyticsTracker, private val context: Context) : CreditsTracker {

    companion object {

        val CREDIT_SHOW_MINI_SHOP: UserInfoKey = PreguntadosUserInfoKey("gpy_credit_minishop")

        val CREDIT_PURCHASE_INTENT: UserInfoKey = PreguntadosUserInfoKey("mon_credit_get")

        /**
         * Returns a new array on each read, so changes a caller makes to one array don't show in
         * later reads.
         */
        @JvmStatic
        val sampledInfoKeys: Array<UserInfoKey>
            get() = arrayOf(CREDIT_SHOW_MINI_SHOP, CREDIT_PURCHASE_INTENT)
    }

    override fun trackOnShopOpen() = analyticsTracker.trackCustomEvent(CREDIT_SHOW_MINI_SHOP)

    /**
     * Reads the attribute named credit_balance from the event and records it under the event's own
     * key.
     */
    override fun trackBalance(balance: CreditsBalanceTrackEvent) {
        UserInfoAnalytics.trackCustomUserAttribute(context, balance.key, balance.getAttribute("credit_balance"))
    }

    /**
     * Forwards the event's key and attributes unchanged; trackFailedPurchase below does exactly
     * the same.
     */
    override fun trackSuccessfulPurchase(event: PurchaseCreditsTrackEvent) = analyticsTracker.trackCustomEvent(event.key, event.attributes)

    override fun trackFailedPurchase(event: PurchaseCreditsTrackEvent) = analyticsTracker.trackCustomEvent(event.key, event.attributes)
}
