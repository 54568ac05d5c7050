/*
 * A Condition for whether to prompt the user to activate notifications. ActionsFactory builds it
 * from the base notification conditions, the preferences-backed history repository and a clock
 * service, and callers reach it through Condition's invoke.
 */
package com.drabenex.preguntados.notifications.permission.domain.actions.condition.notifications

import com.drabenex.preguntados.notifications.permission.domain.actions.condition.Condition
import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService
import com.drabenex.preguntados.notifications.permission.domain.services.conditions.NotificationsConditions

class ShouldAskForActivateNotifications(
    private val notificationsConditions: NotificationsConditions,
    private val notificationHistoryRepository: NotificationHistoryRepository,
    private val clockService: ClockService
) : Condition {

    override fun invoke(): Boolean {
        return false
    }
}
