/*
 * Pairs a menu entry type with a notification count that defaults to zero; only a positive count
 * counts as having notifications.
 */
package com.drabenex.preguntados.menu.domain.model

data class MenuItem(val type: Type, val notificationCount: Int = 0) {

    enum class Type {
        NEWS, FRIENDS, ACHIEVEMENTS, QUESTIONS_FACTORY, FACEBOOK, SETTINGS, HELP, BUY_PRO;

        fun isBuyPro() = this == BUY_PRO
    }

    fun hasNotifications() = notificationCount > 0

}
