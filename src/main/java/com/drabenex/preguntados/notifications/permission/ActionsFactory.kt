/*
 * Builds the notification-permission actions and conditions from a Context, wiring each with
 * Android-backed services, a clock and two repositories. Most methods return fresh objects on
 * every call, so callers get new permission services and history repositories each time. The
 * viewed repository is the exception and is shared. Every history repository reads and writes the
 * same private preferences file, so records persist across instances, while the shown-this-session
 * state lives in the one shared viewed repository object.
 */
package com.drabenex.preguntados.notifications.permission

import android.content.Context
import com.drabenex.preguntados.notifications.permission.domain.actions.HasNotificationsEnabled
import com.drabenex.preguntados.notifications.permission.domain.actions.RegisterNotificationPermissionAsked
import com.drabenex.preguntados.notifications.permission.domain.actions.condition.Condition
import com.drabenex.preguntados.notifications.permission.domain.actions.condition.notifications.ShouldAskForActivateNotifications
import com.drabenex.preguntados.notifications.permission.domain.actions.condition.permission.ShouldAskNotificationPermission
import com.drabenex.preguntados.notifications.permission.domain.services.ClockService
import com.drabenex.preguntados.notifications.permission.domain.services.conditions.BaseNotificationsConditionsAfterLogin
import com.drabenex.preguntados.notifications.permission.infrastructure.repository.LocalNotificationHistoryRepository
import com.drabenex.preguntados.notifications.permission.infrastructure.repository.LocalNotificationViewedRepository
import com.drabenex.preguntados.notifications.permission.infrastructure.service.AndroidApiLevelService
import com.drabenex.preguntados.notifications.permission.infrastructure.service.AndroidPermissionService
import com.drabenex.preguntados.notifications.permission.infrastructure.service.CurrentClockService

internal object ActionsFactory {

    /**
     * Lazily creates one LocalNotificationViewedRepository on first access and hands that same
     * object to every caller for the life of the process. This lets a registerPermissionShown from
     * RegisterNotificationPermissionAsked be seen by the getShownThisSession check in
     * BaseNotificationsConditionsAfterLogin. Kotlin's default lazy is synchronized, so concurrent
     * first calls still yield one instance.
     */
    private val notificationViewedRepositoryDelegate =
        lazy { createNotificationViewedRepository() }

    /**
     * Each call builds new API-level and permission services but reuses the shared viewed
     * repository.
     */
    fun createBaseNotificationsConditions(context: Context): BaseNotificationsConditionsAfterLogin {
        return BaseNotificationsConditionsAfterLogin(
            apiLevelService = AndroidApiLevelService(),
            permissionService = AndroidPermissionService(context),
            notificationViewedRepository = provideNotificationViewedRepository()
        )
    }

    fun createClockService(): ClockService {
        return CurrentClockService()
    }

    fun createHasNotificationsEnabled(context: Context): HasNotificationsEnabled {
        return HasNotificationsEnabled(createAndroidPermissionService(context))
    }

    fun createShouldAskForActivateNotifications(context: Context): Condition {
        return buildShouldAskForActivateNotifications(context)
    }

    /**
     * Wires the condition with fresh base conditions, a history repository over the shared
     * preferences file and a new clock service.
     */
    fun buildShouldAskForActivateNotifications(context: Context): Condition {
        return ShouldAskForActivateNotifications(
            notificationsConditions = createBaseNotificationsConditions(context),
            notificationHistoryRepository = createNotificationHistoryRepository(context),
            clockService = createClockService()
        )
    }

    fun provideNotificationViewedRepository(): LocalNotificationViewedRepository {
        return getNotificationViewedRepository()
    }

    fun createAndroidPermissionService(context: Context): AndroidPermissionService {
        return AndroidPermissionService(context)
    }

    fun createRegisterNotificationPermissionAsked(context: Context): RegisterNotificationPermissionAsked {
        return RegisterNotificationPermissionAsked(
            notificationHistoryRepository = createNotificationHistoryRepository(context),
            notificationViewedRepository = provideNotificationViewedRepository()
        )
    }

    fun createShouldAskNotificationPermission(context: Context): ShouldAskNotificationPermission {
        return buildShouldAskNotificationPermission(context)
    }

    fun buildShouldAskNotificationPermission(context: Context): ShouldAskNotificationPermission {
        return ShouldAskNotificationPermission(
            createBaseNotificationsConditions(context),
            createNotificationHistoryRepository(context),
            createClockService()
        )
    }

    /**
     * Opens the private "NOTIFICATION_PERMISSION" preferences file. Every repository built here
     * targets that same file, so records written through RegisterNotificationPermissionAsked are
     * read back by the conditions even though they hold different repository objects.
     */
    fun createNotificationHistoryRepository(context: Context): LocalNotificationHistoryRepository {
        return LocalNotificationHistoryRepository(
            context.getSharedPreferences(
                "NOTIFICATION_PERMISSION",
                Context.MODE_PRIVATE
            ), createClockService()
        )
    }

    fun getNotificationViewedRepository(): LocalNotificationViewedRepository {
        return notificationViewedRepositoryDelegate.value
    }

    fun createNotificationViewedRepository(): LocalNotificationViewedRepository {
        return LocalNotificationViewedRepository()
    }
}
