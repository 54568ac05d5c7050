/*
 * Turns avatar selector interactions into analytics events by calling the injected TrackEvent with
 * a fixed event name for each interaction. Only the choose and confirm events carry a parameter,
 * which is the selected avatar under the key "name". The other events send the name alone.
 */
package com.drabenex.preguntados.avatar.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.avatar.core.domain.AvatarSelectorAnalytics

class AvatarSelectorAnalyticsTracker(private val trackEvent: TrackEvent) :
    AvatarSelectorAnalytics {

    override fun trackChooseAvatar(avatarSelected: String) {
        trackEvent(CHOOSE_AVATAR, mapOf("name" to avatarSelected))
    }

    override fun trackClickConfirm(avatarSelected: String) {
        trackEvent(CLICK_CONFIRM, mapOf("name" to avatarSelected))
    }

    override fun trackClickEditPicture() {
        trackEvent(CLICK_EDIT_PICTURE)
    }

    override fun trackClosePopup() {
        trackEvent(CLOSE_POPUP)
    }

    override fun trackShowSelector() {
        trackEvent(SHOW_SELECTOR)
    }

    /**
     * These are the event names passed to TrackEvent, so changing a value changes the event that
     * gets recorded.
     */
    private companion object {
        const val SHOW_SELECTOR = "avt_show_selector"
        const val CHOOSE_AVATAR = "avt_choose_avatar"
        const val CLOSE_POPUP = "avt_click_close"
        const val CLICK_CONFIRM = "avt_click_confirm"
        const val CLICK_EDIT_PICTURE = "avt_click_edit_picture"
    }

}
