/*
 * Keeps two values in SharedPreferences: when the permission prompt was last registered, and how
 * many times it has been registered. The time comes from ClockService. Both getters return 0 until
 * something has been stored.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure.repository

import android.content.SharedPreferences

import androidx.core.content.edit

import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService

internal class LocalNotificationHistoryRepository(
    private val sharedPreferences: SharedPreferences,
    private val clockService: ClockService
) : NotificationHistoryRepository {

    private companion object {
        const val LAST_NOTIFICATION_DATE = "last_notification_date"
        const val NOTIFICATION_COUNT = "notification_count_key"
    }

    override fun getLastNotificationViewedDateInMillis(): Long {
        return sharedPreferences.getLong(LAST_NOTIFICATION_DATE, 0L)
    }

    override fun getNotificationViewedCount(): Int {
        return sharedPreferences.getInt(NOTIFICATION_COUNT, 0)
    }

    override fun registerPermissionAsked() {
        // The current count is read before the editor opens, so the write stores one more than
        // that count. For example, a stored 2 becomes 3.
        val count = getNotificationViewedCount()
        // Both values go into one editor block, so they are applied together.
        sharedPreferences.edit {
            putLong(LAST_NOTIFICATION_DATE, clockService.getTime().timeInMillis)
            putInt(NOTIFICATION_COUNT, count + 1)
        }

    }
}
