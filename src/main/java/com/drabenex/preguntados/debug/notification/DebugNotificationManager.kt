/*
 * Shows a debug notification while app activities are started. It also opens the debug
 * configuration screen when an intent carries the show_debug flag. onStart raises a shared counter
 * and onStop lowers it. Each onStop must match an earlier onStart, or the count drifts.
 */
package com.drabenex.preguntados.debug.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.debug.DebugConfigurationActivity
import com.drabenex.preguntados.debug.DebugNotificationFactory

object DebugNotificationManager {

    @JvmStatic
    val SHOW_DEBUG_EXTRA_KEY = "show_debug"
    private val DEBUG_NOTIFICATION_TAG = "DEBUG V2"
    /**
     * Kept only in memory, so it starts at zero in each new process.
     */
    private var notificationShowRequests = 0

    fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    // The notification is only removed once every activity that showed it has stopped
    fun cancelDebugNotification(context: Context) {
        // The tag and id must equal those in showDebugNotification. Example: two activities start
        // (2), one stops (1, still shown), then the other stops (0, cancelled).
        if (--notificationShowRequests == 0) {
            getNotificationManager(context)?.cancel(DEBUG_NOTIFICATION_TAG, 9002)
        }
    }

    /**
     * Removing the extra stops a redelivered or reused intent from opening the screen again.
     * Returns the same intent, or null when given null.
     */
    fun consumeShowDebugExtra(context: Context, intent: Intent?) = intent?.apply {
        if (getBooleanExtra(SHOW_DEBUG_EXTRA_KEY, false)) {
            removeExtra(SHOW_DEBUG_EXTRA_KEY)
            openDebugConfiguration(context)
        }
    }

    fun openDebugConfiguration(context: Context) {
        context.startActivity(DebugConfigurationActivity.newIntent(context).apply {
            // NEW_TASK lets a non-activity context start the screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun showDebugNotification(activity: Activity) {
        notificationShowRequests++
        getNotificationManager(activity)?.notify(
            DEBUG_NOTIFICATION_TAG,
            9002,
            DebugNotificationFactory.create(activity)
        )
    }

    fun manageNewIntent(context: Context, intent: Intent?): Intent? = consumeShowDebugExtra(context, intent)

    fun onStart(activity: Activity) {
        showDebugNotification(activity)
    }

    fun onStop(activity: Activity) {
        cancelDebugNotification(activity)
    }
}
