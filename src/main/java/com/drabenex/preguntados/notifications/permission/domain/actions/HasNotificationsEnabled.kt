/*
 * Reports whether notifications are enabled overall by delegating only to the permission service's
 * general check, not the runtime permission.
 */
package com.drabenex.preguntados.notifications.permission.domain.actions

import com.drabenex.preguntados.notifications.permission.domain.services.PermissionService

class HasNotificationsEnabled(
    private val permissionService: PermissionService
) {

    operator fun invoke(): Boolean {
        return permissionService.hasGeneralNotificationEnabled()
    }
}
