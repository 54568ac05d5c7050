/*
 * Turns incoming push data into system notifications. showNotification and showNotificationSync
 * first offer the bundle to the listener binder and flag the dashboard for an update. Only when no
 * listener takes the broadcast do they build a notification type and render it.
 * displayNotificationImpl stores the cache entry, gathers the entries to show, and builds an
 * inbox-style or big-text notification. When a picture URL is present, postNotification runs after
 * the download ends, whatever its outcome, and posts under the entry's notificationId.
 */
package com.drabenex.preguntados.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.gamescommon.database.entity.NotificationsCache
import com.drabenex.gamescommon.datasource.NotificationDataSource
import com.drabenex.gamescommon.notification.NotificationListenerBinder
import com.drabenex.gamescommon.notification.NotificationStatus
import com.drabenex.gamescommon.notification.type.BaseNotificationType
import com.drabenex.preguntados.R
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.notification.NotificationTypeFactory
import com.drabenex.preguntados.notification.tracker.AmplitudeNotificationTracker
import com.drabenex.tools.notification.NotificationChannel
import com.drabenex.utils.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class NotificationService(private val context: Context) {

    private val localPreferences = DrabenexGamesPreferences.getInstance()
    private val notificationListenerBinder = NotificationListenerBinder.getInstance()
    private val notificationDataSource = NotificationDataSource.getInstance()
    private val dataSource = PreguntadosDataSourceFactory.provideDataSource()
    private var notificationTracker = AmplitudeNotificationTracker.newInstance()

    /**
     * Loads any picture asynchronously, so this can return before the notification is posted.
     */
    @SuppressLint("CheckResult")
    fun displayNotification(type: BaseNotificationType) = displayNotificationImpl(type, false)

    /**
     * With loadBigPictureBlocking true, the calling thread waits for the picture download, up to
     * the 3 second timeout, before posting; with false, posting happens later on the main thread.
     */
    @SuppressLint("CheckResult")
    fun displayNotificationImpl(type: BaseNotificationType, loadBigPictureBlocking: Boolean) {
        // The cache is force-unwrapped, so a type that yields null throws here before anything is
        // stored.
        val notificationCache = type.createNotificationCache()!!

        // Non-stackable notifications replace the stored ones with the same id
        storeNotification(notificationCache, !type.stackable())

        // Starts from no defaults and ORs in each enabled flag; both preferences default to true,
        // so with nothing saved the result is DEFAULT_SOUND or DEFAULT_VIBRATE.
        var defaults = 0
        if (localPreferences.getBoolean(DrabenexGamesPreferences.Preference.NOTIFICATIONS_SOUND, true)) {
            defaults = defaults or Notification.DEFAULT_SOUND
        }

        if (localPreferences.getBoolean(DrabenexGamesPreferences.Preference.NOTIFICATIONS_VIBRATE, true)) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }

        // For stackable types this reads back every stored entry under the id, including the one
        // just added, so the list has at least one entry unless the data source returns nothing.
        val notifications =
            if (type.stackable()) {
                notificationDataSource.getNotificationsFor(notificationCache.notificationId!!)
            } else {
                ArrayList<NotificationsCache>().apply {
                    add(notificationCache)
                }
            }

        // A null or empty list posts nothing, although the entry has already been stored.
        if (notifications != null && notifications.isNotEmpty()) {
            // The title comes from the type's own title first, then the app name when the username
            // is empty or there is no messageId, and otherwise the username.
            val title: String =
                if (type.title != null) {
                    type.title.toString()
                } else if (TextUtils.isEmpty(notificationCache.username) || notificationCache
                        .messageId == null
                ) {
                    context.getString(R.string.app_name)
                } else {
                    notificationCache.username
                }

            // Trailing line breaks are stripped from the message
            val text = notificationCache.message?.toString()?.replace("[\\n]*$".toRegex(), "")

            val builder = NotificationCompat.Builder(context, NotificationChannel.DEFAULT)
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(defaults)
                .setWhen(notificationCache.time!!)
                .setAutoCancel(true)
                .setLights(type.getLightColor(), 300, 1000)

            var hasBigPicture = false
            var inboxStyle: NotificationCompat.InboxStyle? = null
            var notificationStatus = NotificationStatus.NOT_STACKED

            // Only two or more entries switch to inbox style; a single entry falls through to the
            // big-text style below.
            if (notifications.size > 1) {
                inboxStyle = NotificationCompat.InboxStyle(builder)

                val userIds = HashSet<Any?>()
                val gameIds = HashSet<Any?>()

                for (notification in notifications) {
                    if (notification.gameId != null) {
                        gameIds.add(notification.gameId)
                    } else {
                        userIds.add(notification.userId)
                    }
                }

                // Entries with a gameId are counted by distinct game and the others by distinct
                // userId, with a null userId counted once. Two messages from user 5 plus one about
                // game 9 give 1 + 1 = 2, which selects the multi-info branch.
                val userAlertsCount = userIds.size + gameIds.size

                // When several senders or games are mixed, the collapsed and expanded titles
                // become the app name, and each line prefers the shorter stackedMessage when one
                // exists.
                if (userAlertsCount > 1) {
                    notificationStatus = NotificationStatus.STACKED_MULTI_INFO
                    inboxStyle.setBigContentTitle(context.getString(R.string.app_name))
                    builder.setContentTitle(context.getString(R.string.app_name))
                    for (notification in notifications) {
                        if (notification.stackedMessage == null) {
                            inboxStyle.addLine(notification.message)
                        } else {
                            inboxStyle.addLine(notification.stackedMessage)
                        }
                    }
                } else {
                    // All entries share one user or game, so a picture is still allowed here. The
                    // expanded title follows the same username rule as the collapsed title.
                    notificationStatus = NotificationStatus.STACKED_SAME_INFO
                    hasBigPicture = TextUtils.isEmpty(notificationCache.bigPictureUrl).not()

                    if (TextUtils.isEmpty(notificationCache.username) || notificationCache.messageId == null) {
                        inboxStyle.setBigContentTitle(context.getString(R.string.app_name))
                    } else {
                        inboxStyle.setBigContentTitle(notificationCache.username)
                    }
                    for (notification in notifications) {
                        inboxStyle.addLine(notification.message)
                    }
                }

                // Both counts are passed: the number of entries and the number of distinct users
                // and games.
                val summary = type.getSummary(
                    notificationStatus,
                    notifications.size,
                    userAlertsCount
                )

                // The summary may be null; the collapsed text is replaced only when it is not.
                inboxStyle.setSummaryText(summary)
                if (summary != null) {
                    builder.setContentText(summary)
                }
            }

            if (inboxStyle != null) {
                builder.setStyle(inboxStyle)
            } else {
                builder.setStyle(
                    NotificationCompat.BigTextStyle(builder)
                        .setBigContentTitle(title)
                        .bigText(text)
                )
                // A picture is considered only for a single entry or a same-info stack, never for
                // a multi-info stack.
                hasBigPicture = TextUtils.isEmpty(notificationCache.bigPictureUrl).not()
            }

            if (hasBigPicture) {
                if (loadBigPictureBlocking) {
                    try {
                        // Any download error or the 3 second timeout surfaces as an exception from
                        // blockingGet and is swallowed by the catch below.
                        val bitmap = Single.fromCallable { downloadBitmap(notificationCache.bigPictureUrl) }
                            .subscribeOn(Schedulers.io())
                            .timeout(3, TimeUnit.SECONDS)
                            .blockingGet()
                        builder.setLargeIcon(bitmap)
                    } catch (e: Exception) {
                        // The notification is still shown, only without the picture
                    } finally {
                        // Posting is in finally so the notification appears after success, failure
                        // or timeout alike.
                        postNotification(
                            type,
                            builder,
                            notificationStatus,
                            notificationCache
                        )
                    }
                } else {
                    // The notification is posted once the picture has loaded, failed or timed out
                    Single.fromCallable { downloadBitmap(notificationCache.bigPictureUrl) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(3, TimeUnit.SECONDS)
                        .doFinally { postNotification(type, builder, notificationStatus, notificationCache) }
                        .subscribe(
                            { builder.setLargeIcon(it) },
                            { }
                        )
                }
            } else {
                postNotification(type, builder, notificationStatus, notificationCache)
            }
        }
    }

    /**
     * Produces a square bitmap 50 dp on each side, with no transformation and a 3000 ms Glide
     * timeout. future.get() blocks the calling thread, which is why both callers subscribe on
     * Schedulers.io().
     */
    internal fun downloadBitmap(bigPictureUrl: String): Bitmap {
        val width = Utils.dipsToPixels(context, 50f).toInt()
        val requestOptions = RequestOptions.noTransformation().timeout(3000)

        val future = Glide.with(context)
            .asBitmap()
            .load(bigPictureUrl)
            .apply(requestOptions)
            .submit(width, width)

        return future.get()
    }

    internal fun createNotificationType(notificationData: Bundle): BaseNotificationType? {
        return NotificationTypeFactory.create(
            context,
            notificationData
        )
    }

    /**
     * A null bundle yields no type, which makes both show methods return without displaying
     * anything.
     */
    internal fun createNotificationTypeOrNull(notificationData: Bundle?): BaseNotificationType? {
        if (notificationData != null) {
            return createNotificationType(notificationData)
        } else {
            return null
        }
    }

    /**
     * Actions are added last, so they can depend on the final stacking status.
     */
    internal fun postNotification(
        type: BaseNotificationType,
        builder: NotificationCompat.Builder,
        notificationStatus: NotificationStatus,
        notificationCache: NotificationsCache
    ) {
        type.addActions(builder, notificationStatus)
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Posting again with the same notificationId replaces the earlier notification. This is
        // how a growing stack is redrawn as a single notification.
        notificationManager.notify(notificationCache.notificationId!!, builder.build())
        notificationTracker.trackShow(type)
    }

    /**
     * With override true, earlier entries under the same id are cleared first, so only the new
     * entry remains stored for it.
     */
    internal fun storeNotification(notification: NotificationsCache, override: Boolean) {
        if (override) {
            notificationDataSource.removeNotificationsFor(notification.notificationId!!)
        }
        notificationDataSource.addNotification(notification)
    }

    /**
     * Broadcasting comes first. When a listener handles the bundle, no system notification is
     * shown, but the dashboard update is flagged either way.
     */
    fun showNotification(notificationData: Bundle) {
        val broadcasted = notificationListenerBinder.broadcastNotification(notificationData)
        dataSource.setUpdateDashboard()
        if (!broadcasted) {
            // If no type can be created, the elvis return ends the call silently.
            displayNotification(createNotificationTypeOrNull(notificationData) ?: return)
        }
    }

    /**
     * Behaves like showNotification but waits for any picture before posting, so it must not be
     * called on the main thread.
     */
    fun showNotificationSync(notificationData: Bundle) {
        val broadcasted = notificationListenerBinder.broadcastNotification(notificationData)
        dataSource.setUpdateDashboard()
        if (!broadcasted) {
            displayNotificationImpl(createNotificationTypeOrNull(notificationData) ?: return, true)
        }
    }
}
