/*
 * Contract for reporting when a notification is shown and when it is opened.
 */
package com.drabenex.preguntados.notification.tracker

import com.drabenex.gamescommon.notification.type.BaseNotificationType

interface NotificationTracker {
    fun trackShow(notificationType: BaseNotificationType)
    fun trackOpen(type: String?)
}
