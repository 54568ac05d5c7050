/*
 * Declares the operations a next-question-preview mode implements: setup, reacting to a buy
 * intent, receiving costs and the user's credits, analytics tracking and teardown.
 */
package com.drabenex.extrachance.presentation.presenter.mode.nextQuestion

import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts

interface ExtraChanceModeNextQuestionPreview {

    /**
     * Validation used for the option that needs no credits; the Lite mode uses VIDEO and the Pro
     * mode COINS.
     */
    val freePurchaseValidation: ExtraChanceValidation
    val paidPurchaseValidation: ExtraChanceValidation

    fun init(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack)
    fun onBuyIntent()
    fun onExtraChanceCostsReceived(costs: ExtraChanceCosts)
    fun onUserCreditsReceived(credits: Credits)
    fun trackExtraChanceShown(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack)
    fun trackMonetization(validation: ExtraChanceValidation, extraChanceAttributesToTrack: ExtraChanceAttributesToTrack)
    fun destroy()
}
