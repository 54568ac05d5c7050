/*
 * Builds a NotificationPermissionViewModel together with its dependencies: the shared coroutine
 * event bus from EventBusModule, the permission conditions and actions from ActionsFactory, an
 * analytics-backed tracker and an event-bus service.
 */
package com.drabenex.preguntados.notifications.permission.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.notifications.permission.ActionsFactory
import com.drabenex.preguntados.notifications.permission.infrastructure.AnalyticsNotificationsTracker
import com.drabenex.preguntados.notifications.permission.infrastructure.service.EventBusService

class NotificationPermissionViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a NotificationPermissionViewModel cast to T, so
     * callers must request that class. Each call constructs a new AnalyticsNotificationsTracker
     * and EventBusService.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val coroutineEventBus = EventBusModule.coroutineEventBus
        // These actions receive the application context, which outlives any Activity the factory
        // was built with; createTrackAttributeAction gets context as given.
        val shouldAskNotificationPermission = ActionsFactory.createShouldAskNotificationPermission(context.applicationContext)
        val shouldAskForActivateNotifications = ActionsFactory.createShouldAskForActivateNotifications(context.applicationContext)
        val registerNotificationPermissionAsked = ActionsFactory.createRegisterNotificationPermissionAsked(context.applicationContext)
        val hasNotificationsEnabled = ActionsFactory.createHasNotificationsEnabled(context.applicationContext)
        val whiteListEventAction = AnalyticsFactory.createWhiteListEventAction()
        val trackAttributeAction = AnalyticsFactory.createTrackAttributeAction(context)
        val trackEventAction = AnalyticsFactory.createTrackEventAction()
        val analyticsTracker = AnalyticsNotificationsTracker(
            whiteListEventAction,
            trackAttributeAction,
            trackEventAction
        )
        val eventService = EventBusService()
        // coroutineContext is not passed, so the ViewModel's init work runs on its default,
        // Dispatchers.IO.
        return com.drabenex.preguntados.notifications.permission.presentation.NotificationPermissionViewModel(
            coroutineEventBus,
            shouldAskNotificationPermission,
            shouldAskForActivateNotifications,
            registerNotificationPermissionAsked,
            hasNotificationsEnabled,
            analyticsTracker,
            eventService
        ) as T
    }
}
