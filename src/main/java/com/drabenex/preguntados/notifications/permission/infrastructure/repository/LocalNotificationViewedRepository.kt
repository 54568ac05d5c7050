package com.drabenex.preguntados.notifications.permission.infrastructure.repository

import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationViewedRepository

/**
 * Keeps the "shown this session" flag in memory: it starts false in each new process.
 */
class LocalNotificationViewedRepository : NotificationViewedRepository {

    @Volatile
    private var shownThisSession = false

    override fun registerPermissionShown() {
        shownThisSession = true
    }

    override fun getShownThisSession(): Boolean = shownThisSession
}
