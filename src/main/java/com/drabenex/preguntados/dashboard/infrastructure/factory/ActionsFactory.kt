/*
 * Assembles the parts used to invalidate a push token that has not been migrated: a toggle service
 * over the toggles module, a per-user migration repository, and two local token repositories from
 * the notification factory. Each call builds new instances and caches nothing.
 */
package com.drabenex.preguntados.dashboard.infrastructure.factory

import android.content.Context
import com.drabenex.gamescommon.notification.NotificationFactory
import com.drabenex.preguntados.dashboard.core.action.InvalidateNotMigratedToken
import com.drabenex.preguntados.dashboard.infrastructure.repository.FCMMigrationTokenRepository
import com.drabenex.preguntados.dashboard.infrastructure.service.GamesToggleService
import com.drabenex.preguntados.toggles.TogglesModule

object ActionsFactory {

    fun createGamesToggleService() = GamesToggleService(TogglesModule.getTogglesService())

    /**
     * The repository keeps userProvider as a function and calls it each time it builds its
     * preference key, so it always uses the current user id.
     */
    fun createMigrationTokenRepository(context: Context, userProvider: () -> Long) =
        FCMMigrationTokenRepository(context, userProvider)

    fun createInvalidateToken(context: Context, userProvider: () -> Long) =
        InvalidateNotMigratedToken(
            createGamesToggleService(),
            createMigrationTokenRepository(context, userProvider),
            NotificationFactory.createLocalTokenRepository(context),
            NotificationFactory.createFlutterLocalTokenRepository(context)
        )
}
