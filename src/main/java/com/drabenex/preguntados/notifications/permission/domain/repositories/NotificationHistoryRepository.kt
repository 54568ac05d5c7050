package com.drabenex.preguntados.notifications.permission.domain.repositories

/**
 * How many times the permission prompt was shown, and when last.
 */
interface NotificationHistoryRepository {

    fun getLastNotificationViewedDateInMillis(): Long

    fun getNotificationViewedCount(): Int

    fun registerPermissionAsked()
}
