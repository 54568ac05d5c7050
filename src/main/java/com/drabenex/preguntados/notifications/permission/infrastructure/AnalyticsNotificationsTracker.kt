/*
 * Sends notification-permission analytics. When an instance is constructed, it passes the five
 * event names to whiteListEvent. After that, each NotificationsTracker callback forwards one of
 * those names to trackEvent. Only the status callback also sets two attributes first. Popup types
 * become fixed strings in the event's "type" parameter.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.notifications.permission.domain.services.NotificationsTracker
import com.drabenex.preguntados.notifications.permission.domain.services.NotificationsTracker.PopUpType

class AnalyticsNotificationsTracker(
    whiteListEvent: WhiteListEvent,
    private val trackAttribute: TrackAttribute,
    private val trackEvent: TrackEvent
) : NotificationsTracker {

    private companion object {
        const val NOTIFICATIONS_TRACK_STATUS = "notifications_track_status"
        const val NOTIFICATIONS_SHOW_POPUP = "notifications_show_popup"
        const val NOTIFICATIONS_GRANT_PERMISSION = "notifications_grant_permission"
        const val NOTIFICATIONS_ACTIVATE = "notifications_activate"
        const val NOTIFICATIONS_CLOSE_POPUP = "notifications_close_popup"

        const val NOTIFICATIONS_ACTIVATED = "notifications_activated"
        const val PUSH_OS_ENABLED = "push_os_enabled"
    }

    /**
     * Runs once per instance, so the event names reach whiteListEvent before any tracking method
     * can fire. The two attribute names are not in this list.
     */
    init {
        whiteListEvent(
            NOTIFICATIONS_TRACK_STATUS,
            NOTIFICATIONS_SHOW_POPUP,
            NOTIFICATIONS_GRANT_PERMISSION,
            NOTIFICATIONS_ACTIVATE,
            NOTIFICATIONS_CLOSE_POPUP
        )
    }

    /**
     * Both attributes get the same string. For example, enabled = false stores "false" under each.
     * The status event goes out only after both attributes are set.
     */
    override fun trackNotificationEnabled(enabled: Boolean) {
        trackAttribute(
            NOTIFICATIONS_ACTIVATED,
            enabled.toString()
        )

        trackAttribute(
            PUSH_OS_ENABLED,
            enabled.toString()
        )
        trackEvent(NOTIFICATIONS_TRACK_STATUS)
    }

    override fun trackClosePopup() {
        trackEvent(NOTIFICATIONS_CLOSE_POPUP)

    }

    override fun trackShowPopup(type: PopUpType) {
        // For example, PopUpType.NATIVE_POP_UP sends this event with the parameter map {"type" to
        // "native_permissions_pop_up"}.
        trackEvent(NOTIFICATIONS_SHOW_POPUP, mapOf("type" to popUpTypeToString(type)))

    }

    override fun trackGrantPermissions() {
        trackEvent(NOTIFICATIONS_GRANT_PERMISSION)

    }

    override fun trackActivate() {
        trackEvent(NOTIFICATIONS_ACTIVATE)
    }

    /**
     * This is a when expression with no else branch, so every PopUpType value needs a branch here.
     * A new value will not compile until it is mapped.
     */
    private fun popUpTypeToString(type: PopUpType) =
        when (type) {
            PopUpType.PERMISSIONS -> "permissions"
            PopUpType.NOTIFICATIONS -> "notifications"
            PopUpType.NATIVE_POP_UP -> "native_permissions_pop_up"
        }
}
