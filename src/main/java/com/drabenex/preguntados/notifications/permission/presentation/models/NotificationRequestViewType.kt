/*
 * Names the three kinds of view through which notification access is requested.
 */
package com.drabenex.preguntados.notifications.permission.presentation.models

enum class NotificationRequestViewType {
    PERMISSION_ASK_BOTTOM_SHEET,
    NOTIFICATION_SETTINGS_BOTTOM_SHEET,
    PERMISSION_ASK_NATIVE_POP_UP
}
