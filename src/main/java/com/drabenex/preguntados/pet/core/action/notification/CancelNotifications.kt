/*
 * Action that only delegates to NotificationScheduler.cancel and holds no state of its own.
 */
package com.drabenex.preguntados.pet.core.action.notification

import com.drabenex.preguntados.pet.core.service.NotificationScheduler

class CancelNotifications(private val notificationScheduler: NotificationScheduler) {

    operator fun invoke() {
        notificationScheduler.cancel()
    }

}
