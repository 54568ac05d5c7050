/*
 * Describes a completed right-answer purchase. It uses the same mon_ra_get key and attribute names
 * as FailedPurchaseTrackEvent, with purchase_completed set to true.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure

import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import java.util.Locale

class SuccessfulPurchaseTrackEvent(
    private val productId: String,
    private val balance: Long,
    private val placement: RightAnswerTrackEventPlacement = RightAnswerTrackEventPlacement.MINISHOP
) : RightAnswerTrackEvent {

    /**
     * Rebuilt on every read. For example, product "ra_10" with balance 5 at the default placement
     * sends ra_product "ra_10", purchase_completed true, balance 5 and placement "minishop".
     */
    override val attributes: UserInfoAttributes
        get() = UserInfoAttributes().apply {
            add("ra_product", productId)
            add("purchase_completed", true)
            add("balance", balance)
            add("placement", placement.name.lowercase(Locale.US))
        }

    override val key: UserInfoKey
        get() = RightAnswerAnalyticsTracker.RIGHT_ANSWER_PURCHASE_INTENT
}
