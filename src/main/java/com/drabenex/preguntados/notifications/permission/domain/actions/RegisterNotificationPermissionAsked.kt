/*
 * Records that the notification permission prompt was shown, both in the history repository and in
 * the repository holding the shown-this-session flag. Run it right after prompting so
 * ShouldAskNotificationPermission's view-count cooldown and the session check in the base
 * conditions see the new state.
 */
package com.drabenex.preguntados.notifications.permission.domain.actions

import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.domain.repositories.NotificationViewedRepository

class RegisterNotificationPermissionAsked(
    private val notificationHistoryRepository: NotificationHistoryRepository,
    private val notificationViewedRepository: NotificationViewedRepository
) {

    operator fun invoke() {
        notificationHistoryRepository.registerPermissionAsked()
        notificationViewedRepository.registerPermissionShown()
    }
}
