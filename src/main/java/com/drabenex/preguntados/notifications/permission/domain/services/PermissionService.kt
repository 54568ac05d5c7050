/*
 * The nullable permission answer lets implementations return no answer, which callers must handle.
 */
package com.drabenex.preguntados.notifications.permission.domain.services

interface PermissionService {

    fun hasNotificationPermission(): Boolean?

    fun hasGeneralNotificationEnabled(): Boolean
}
