/*
 * Declares four analytics calls for extra chance screens: two report a purchase with the amount
 * paid and the time added, and two report a screen being shown with its id and the time left. Each
 * comes in a Lite and a Pro variant, and every call also takes a validation and a set of extra
 * attributes.
 */
package com.drabenex.extrachance.core.analytics

import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack

interface ExtraChanceTracker {

    fun trackExtraChancePurchasedLite(
        validation: ExtraChanceValidation,
        totalPaid: Int,
        additionalTime: Int,
        attributes: ExtraChanceAttributesToTrack
    )

    fun trackExtraChancePurchasedPro(
        validation: ExtraChanceValidation,
        totalPaid: Int,
        additionalTime: Int,
        attributes: ExtraChanceAttributesToTrack
    )

    fun trackExtraChanceShownLite(
        screenId: Int,
        validation: ExtraChanceValidation,
        timeLeft: Int,
        attributes: ExtraChanceAttributesToTrack
    )

    fun trackExtraChanceShownPro(
        screenId: Int,
        validation: ExtraChanceValidation,
        timeLeft: Int,
        attributes: ExtraChanceAttributesToTrack
    )
}
