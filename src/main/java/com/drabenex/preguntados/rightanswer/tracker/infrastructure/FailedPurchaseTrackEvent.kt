/*
 * Describes a right-answer purchase that did not complete. It shares the mon_ra_get key with
 * SuccessfulPurchaseTrackEvent, and the two are told apart only by the purchase_completed
 * attribute.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure

import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import java.util.Locale

class FailedPurchaseTrackEvent(
    private val product: Product,
    private val balance: Long,
    private val placement: RightAnswerTrackEventPlacement = RightAnswerTrackEventPlacement.MINISHOP
) : RightAnswerTrackEvent {

    /**
     * Built anew on each access. The placement is lower-cased with Locale.US, so MINISHOP is sent
     * as "minishop".
     */
    override val attributes: UserInfoAttributes
        get() = UserInfoAttributes().apply {
            // Takes the id from the Product, unlike the success event, which is given the id
            // string directly.
            add("ra_product", product.getProductId())
            add("purchase_completed", false)
            add("balance", balance)
            add("placement", placement.name.lowercase(Locale.US))
        }

    override val key: UserInfoKey
        get() = RightAnswerAnalyticsTracker.RIGHT_ANSWER_PURCHASE_INTENT
}
