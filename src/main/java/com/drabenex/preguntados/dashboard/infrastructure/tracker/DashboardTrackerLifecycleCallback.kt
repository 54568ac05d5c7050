/*
 * Detects when the app moves between foreground and background by counting started activities
 * across the whole application. When the first activity starts, it publishes "app_in_foreground"
 * on the shared event bus, with the current time in millis and the number of this package's active
 * notifications. When the last activity stops, it publishes "app_in_background". The count only
 * stays correct if this instance receives every matching start and stop.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.time.Time

class DashboardTrackerLifecycleCallback : Application.ActivityLifecycleCallbacks {

    // Number of started activities, used to detect foreground and background transitions
    private var activityCounter = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCounter--
        if (activityCounter == 0) {
            notifyAppInBackground()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * If one activity starts before the previous one stops, the count goes 1→2→1 and neither event
     * fires.
     */
    override fun onActivityStarted(activity: Activity) {
        activityCounter++
        if (activityCounter == 1) {
            notifyAppInForeground(activity.applicationContext)
        }
    }

    /**
     * Counts active notifications whose package name contains this app's package name, and returns
     * 0 when the notification service is unavailable.
     */
    fun getAppNotificationCount(context: Context): Int {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notificationList = notificationManager?.activeNotifications?.filter {
            it.packageName.contains(context.packageName)
        }
        return notificationList?.size ?: 0
    }

    fun notifyAppInBackground() {
        EventBusModule.getEventBus().notify(EventBusEvent("app_in_background"))
    }

    fun notifyAppInForeground(context: Context) {
        EventBusModule.getEventBus().notify(EventBusEvent("app_in_foreground", EventBusPayload().apply {
            put("time", Time.now().timeInMillis)
            put("notification_count", getAppNotificationCount(context))
        }))
    }

}
