/*
 * Carries display data for one menu entry and derives the badge count text and its visibility from
 * a private notification count.
 */
package com.drabenex.preguntados.menu.presentation.model

import android.view.View.INVISIBLE
import android.view.View.VISIBLE

data class UiMenuItem(
    val trackeableName: String,
    val iconResource: Int,
    val nameResource: Int,
    private val notifications: Int,
    val badgeVisibility: Int,
    val deeplink: String
) {
    val notificationsCount = notifications.toString()
    /**
     * A count of 3 gives "3" and VISIBLE, while 0 gives "0" and INVISIBLE, which keeps the layout
     * space.
     */
    val notificationsCountVisibility = if (notifications > 0) VISIBLE else INVISIBLE

    fun hasBadge() = notifications > 0
}
