/*
 * Gates every permission prompt on three checks that must all hold: API level 33, notification
 * permission not granted, and no prompt already shown this session.
 */
package com.drabenex.preguntados.notifications.permission.domain.services.conditions

import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationViewedRepository
import com.drabenex.preguntados.notifications.permission.domain.services.ApiLevelService
import com.drabenex.preguntados.notifications.permission.domain.services.PermissionService

class BaseNotificationsConditionsAfterLogin(
    private val apiLevelService: ApiLevelService,
    private val permissionService: PermissionService,
    private val notificationViewedRepository: NotificationViewedRepository
) : NotificationsConditions {

    /**
     * Comparing with false means a null permission answer blocks the prompt just as a granted
     * permission does.
     */
    override fun shouldAsk(): Boolean {
        return apiLevelService.isApiLevel33()
            && permissionService.hasNotificationPermission() == false
            && !notificationViewedRepository.getShownThisSession()
    }
}
