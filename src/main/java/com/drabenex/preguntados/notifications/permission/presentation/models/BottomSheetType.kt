/*
 * Names the two bottom sheet variants that the permission flow can show.
 */
package com.drabenex.preguntados.notifications.permission.presentation.models

enum class BottomSheetType {
    PERMISSION_ASK,
    NOTIFICATION_SETTINGS
}
