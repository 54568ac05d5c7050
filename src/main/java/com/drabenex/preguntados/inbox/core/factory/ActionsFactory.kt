/*
 * Builds a CleanNotifications that reads the inbox toggle from the app's toggles module and clears
 * the preference-backed notification history of the current user.
 */
package com.drabenex.preguntados.inbox.core.factory

import android.content.Context
import com.drabenex.preguntados.inbox.core.actions.CleanNotifications
import com.drabenex.preguntados.inbox.infrastructure.DefaultSilentNotificationsRepository
import com.drabenex.preguntados.inbox.infrastructure.InboxToggleService
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.user.UserModule

object ActionsFactory {

    @JvmStatic
    fun createCleanNotifications(context: Context): CleanNotifications {
        val toggleService = InboxToggleService(TogglesModule.getTogglesService())
        // The user id is passed as a function, so the repository builds its key from the id
        // current at each add, read or flush.
        val repository = DefaultSilentNotificationsRepository(context, UserModule.provideUserId())

        return CleanNotifications(toggleService, repository)
    }
}
