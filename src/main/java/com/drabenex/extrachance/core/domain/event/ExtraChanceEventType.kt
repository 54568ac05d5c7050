/*
 * Four extra chance event kinds: ad click, purchase success, not used, popup shown.
 */
package com.drabenex.extrachance.core.domain.event

enum class ExtraChanceEventType {
    AD_BUTTON_CLICKED,
    PURCHASE_SUCCESSFUL,
    NOT_USED,
    POPUP_SHOWN
}
