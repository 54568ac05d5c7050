/*
 * Strategy for how the extra-chance screen offers a retry. It receives costs and user credits,
 * reacts to a buy intent, and tracks shows and purchases. Each implementation names which
 * validation counts as its free path and which as its paid path.
 */
package com.drabenex.extrachance.presentation.presenter.mode

import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts

interface ExtraChanceMode {
    val freePurchaseValidation: ExtraChanceValidation
    val paidPurchaseValidation: ExtraChanceValidation
    fun init(attributes: ExtraChanceAttributesToTrack)
    fun onBuyIntent()
    fun onExtraChanceCostsReceived(costs: ExtraChanceCosts)
    fun onUserCreditsReceived(credits: Credits)
    fun trackExtraChanceShown(attributes: ExtraChanceAttributesToTrack)
    fun trackMonetization(
        validation: ExtraChanceValidation,
        attributes: ExtraChanceAttributesToTrack
    )
}
