package com.drabenex.preguntados.notifications.permission.domain.repositories

/**
 * Whether the permission prompt was already shown in this process.
 */
interface NotificationViewedRepository {

    fun registerPermissionShown()

    fun getShownThisSession(): Boolean
}
