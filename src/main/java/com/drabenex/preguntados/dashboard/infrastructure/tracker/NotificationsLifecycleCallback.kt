/*
 * Keeps the two dashboard notification listeners registered on the shared binder only while at
 * least one activity is started. The first start adds both listeners and the last stop removes
 * both. Because the counter is shared by all activities, moving from one screen to another does
 * not remove and re-add the listeners.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.gamescommon.notification.NotificationListenerBinder
import com.drabenex.preguntados.ui.dashboard.tabs.FlutterHomeNotificationListener
import com.drabenex.preguntados.ui.dashboard.tabs.NewMessageNotificationListener

class NotificationsLifecycleCallback(
    private val notificationListenerBinder: NotificationListenerBinder,
    private val flutterHomeNotificationListener: FlutterHomeNotificationListener,
    private val newMessageNotificationListener: NewMessageNotificationListener
) : Application.ActivityLifecycleCallbacks {

    // Number of started activities; listeners are bound only while the app is in foreground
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
            removeListeners()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Only the change from 0 to 1 adds the listeners, so each addListeners call is paired with one
     * later removeListeners call.
     */
    override fun onActivityStarted(activity: Activity) {
        activityCounter++
        if (activityCounter == 1) {
            addListeners()
        }
    }

    /**
     * Runs only after the count drops back to 0, and removes exactly the two listeners that
     * addListeners registered.
     */
    fun removeListeners() {
        notificationListenerBinder.removeListener(flutterHomeNotificationListener)
        notificationListenerBinder.removeListener(newMessageNotificationListener)
    }

    fun addListeners() {
        notificationListenerBinder.addListener(flutterHomeNotificationListener)
        notificationListenerBinder.addListener(newMessageNotificationListener)
    }

}
