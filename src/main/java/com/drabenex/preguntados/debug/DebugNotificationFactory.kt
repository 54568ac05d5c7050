/*
 * Builds the persistent debug notification that shows the app name, the current server environment
 * and the user id; tapping it reopens the posting activity with a debug flag. create puts together
 * an ongoing notification on the default channel that stays after it is tapped. getEnvironmentName
 * maps the URLManager's base URL to an environment label, and createContentPendingIntent builds
 * the tap target.
 */
package com.drabenex.preguntados.debug

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.addImmutableFlag
import com.drabenex.preguntados.debug.notification.DebugNotificationManager
import com.drabenex.preguntados.url.source.ApplicationUrlFactory
import com.drabenex.tools.api.datasource.URLKey
import com.drabenex.tools.api.datasource.URLManager
import com.drabenex.tools.notification.NotificationChannel

object DebugNotificationFactory {

    fun create(activity: Activity): Notification {
        val builder = NotificationCompat.Builder(activity, NotificationChannel.DEFAULT)
            .setSmallIcon(com.drabenex.tools.R.drawable.ic_debug)
            .setContentTitle(activity.getString(com.drabenex.tools.R.string.debug))
            .setContentText("${getAppName(activity)} - ${getEnvironmentName()}")
            .setSubText("UserId: ${CredentialsManager.getInstance().userId} | Version: 3.364.0")
            .setAutoCancel(false)
            .setOngoing(true)
            .setDefaults(32)
            .setContentIntent(createContentPendingIntent(activity))
        return builder.build()
    }

    private fun getAppName(context: Context) = context.getString(R.string.app_name)

    private fun getEnvironmentName() : String {
        val urlManager = ApplicationUrlFactory.urlManager
        // Throws if the URLManager has no base URL.
        val baseUrl = urlManager.baseURL!!
        return when {
            isBaseUrlForKey(urlManager, baseUrl, URLKey.DEV) -> "DEV"
            isBaseUrlForKey(urlManager, baseUrl, URLKey.TEST) -> "TEST"
            isBaseUrlForKey(urlManager, baseUrl, URLKey.PROD) -> "PROD"
            else -> baseUrl.substringAfter("//")
        }
    }

    /**
     * Returns true when the baseUrl starts with the base URL of the given environment.
     */
    private fun isBaseUrlForKey(urlManager: URLManager, baseUrl: String, urlKey: URLKey) : Boolean {
        return baseUrl.startsWith(urlManager.getBaseURLByKey(urlKey))
    }

    private fun createContentPendingIntent(activity: Activity) : PendingIntent {
        val intent = Intent(activity, activity::class.java).apply {
            activity.intent?.let { originalIntent ->
                originalIntent.extras?.let {
                    putExtras(it)
                }
            }
            putExtra(DebugNotificationManager.SHOW_DEBUG_EXTRA_KEY, true)
            // With SINGLE_TOP, an instance already on top receives the intent through onNewIntent
            // instead of a new copy being started.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // The request code is the current time truncated to Int, so separate calls usually get
        // distinct PendingIntents rather than reusing one that holds older extras.
        return PendingIntent.getActivity(activity, System.currentTimeMillis().toInt(), intent, addImmutableFlag(0))
    }

}
