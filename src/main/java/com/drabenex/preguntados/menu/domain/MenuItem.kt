/*
 * Pairs a menu entry kind with its notification count; hasNotifications is true only for a
 * positive count.
 */
package com.drabenex.preguntados.menu.domain

data class MenuItem(val type: Type, val notificationCount: Int = 0) {

    fun hasNotifications() = notificationCount > 0

    enum class Type {
        NEWS,
        FRIENDS,
        FRAMES,
        ACHIEVEMENTS,
        QUESTIONS_FACTORY,
        FACEBOOK,
        SETTINGS,
        HELP,
        BUY_PRO
    }
}
