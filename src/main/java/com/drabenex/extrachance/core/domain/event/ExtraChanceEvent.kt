/*
 * Wraps one ExtraChanceEventType; the four companion factories each fix a type, and each boolean
 * property is true only for its matching type.
 */
package com.drabenex.extrachance.core.domain.event

class ExtraChanceEvent(private val type: ExtraChanceEventType) {

    val isAdButtonClicked get() = ExtraChanceEventType.AD_BUTTON_CLICKED == type
    val isFromSuccessfulPurchase get() = ExtraChanceEventType.PURCHASE_SUCCESSFUL == type
    val isNotUsed get() = ExtraChanceEventType.NOT_USED == type
    val isShowedPopup get() = ExtraChanceEventType.POPUP_SHOWN == type


    /**
     * Factory names mirror the properties, e.g. fromNotUsed().isNotUsed is true while the other
     * three properties are false.
     */
    companion object {

        fun fromPurchaseSuccess() = ExtraChanceEvent(ExtraChanceEventType.PURCHASE_SUCCESSFUL)

        fun fromShowedPopup() = ExtraChanceEvent(ExtraChanceEventType.POPUP_SHOWN)

        fun fromAdButtonClicked() = ExtraChanceEvent(ExtraChanceEventType.AD_BUTTON_CLICKED)

        fun fromNotUsed() = ExtraChanceEvent(ExtraChanceEventType.NOT_USED)
    }
}
