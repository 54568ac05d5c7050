/*
 * Reports the current notifications-enabled state through notifyNotificationEnabled.
 */
package com.drabenex.preguntados.notifications.permission.domain.services

interface EventService {

    fun notifyNotificationEnabled(isEnabled: Boolean)
}
