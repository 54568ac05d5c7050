/*
 * Tracking contract for notification permission events; trackShowPopup says which of the three
 * PopUpType kinds was shown.
 */
package com.drabenex.preguntados.notifications.permission.domain.services

interface NotificationsTracker {

    fun trackNotificationEnabled(enabled: Boolean)

    fun trackClosePopup()

    fun trackShowPopup(type: PopUpType)

    fun trackGrantPermissions()

    fun trackActivate()

    enum class PopUpType {
        PERMISSIONS,
        NOTIFICATIONS,
        NATIVE_POP_UP
    }
}
