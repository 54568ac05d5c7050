/*
 * Drives the shared "RANKING" dashboard badge, keeping its count at 0 or 1: it is set only when
 * the injected season-finished check returns true and cleared only when it is above zero.
 */
package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager

/**
 * The lambda is evaluated on every showBadge call rather than once at construction.
 */
class RankingBadgeNotifier(private val hasToShowSeasonFinished: () -> Boolean) {

    fun hasBadgeNotifications(): Boolean = NotificationBadgeManager.getInstance().getNotifications("RANKING") > 0

    fun shouldShowSeasonFinished(): Boolean {
        return hasToShowSeasonFinished()
    }

    fun clearBadgeNotification() {
        NotificationBadgeManager.getInstance().setNotifications("RANKING", 0)
    }

    fun setBadgeNotification() {
        NotificationBadgeManager.getInstance().setNotifications("RANKING", 1)
    }

    fun hideBadge() {
        if (hasBadgeNotifications()) {
            clearBadgeNotification()
        }
    }

    fun showBadge() {
        if (shouldShowSeasonFinished()) {
            setBadgeNotification()
        }
    }
}
