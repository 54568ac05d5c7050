/*
 * Asks Android whether this app's notifications are enabled in general, and whether the runtime
 * POST_NOTIFICATIONS permission is granted.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.drabenex.preguntados.notifications.permission.domain.services.PermissionService

internal class AndroidPermissionService(private val context: Context) : PermissionService {

    override fun hasGeneralNotificationEnabled(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Returns null below API 33 (TIRAMISU), where this runtime permission does not exist. This
     * lets callers tell "not applicable" apart from "denied" (false).
     */
    override fun hasNotificationPermission(): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            null
        }
    }
}
