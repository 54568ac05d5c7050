package com.drabenex.preguntados.notifications.local

/**
 * The screen side of local notifications, given to LocalNotificationsModule.init.
 */
interface LocalNotificationClient {

    /**
     * True when the notification was already shown to the user in the screen on display, so the
     * worker posts nothing.
     */
    fun notifiedToCurrentView(): Boolean
}
