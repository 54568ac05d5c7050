/*
 * Receives Firebase Cloud Messaging callbacks and sends each incoming message down one of two
 * paths. Pushes that Braze recognises go to the Braze SDK and are then announced on the app event
 * bus as a PUSH_NOTIFICATION event. Every other message is copied into WorkManager input data and
 * handed to FcmNotificationWorker for display. Token refreshes go to AppsFlyer, the clear-token
 * use case, analytics and UpdateUserToken. onCreate must run before onNewToken, because it sets
 * the lateinit clearNotificationToken.
 */
package com.drabenex.preguntados.firebase

import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.drabenex.gamescommon.notification.NotificationFactory
import com.drabenex.gamescommon.notification.core.ClearNotificationToken
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.flutter.channel.notifications.UpdateUserToken
import com.drabenex.preguntados.utils.AnalyticsPushToken
import com.google.common.reflect.TypeToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Action label sent to analytics with every refreshed token.
 */
private const val ACTION_NEW_TOKEN = "new_token"

class FcmMessagingService : FirebaseMessagingService() {

    private val tag = "FcmMessagingService"
    /**
     * One Gson instance is reused to parse the 'extra' field of Braze messages.
     */
    private val gson = Gson()

    private lateinit var clearNotificationToken: ClearNotificationToken

    // Copies the FCM data into the worker input, prefixing every key
    fun buildInputData(message: RemoteMessage): Data {
        val dataBuilder = Data.Builder()

        message.data.forEach { (key, value) ->
            dataBuilder.putString("${FcmNotificationWorker.KEY_PREFIX}$key", value)
        }

        return dataBuilder.build()
    }

    /**
     * Parses the JSON object in the 'extra' field into a string map and never returns null. A
     * missing field falls back to "{}", which gives an empty map. Malformed JSON is logged and
     * also gives an empty map. Example: extra = {"screen":"shop"} gives mapOf("screen" to "shop").
     */
    fun getExtraData(message: RemoteMessage): Map<String, String> {
        val extra = message.data["extra"] ?: "{}"

        val extraMap = try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            gson.fromJson<Map<String, String>>(extra, type)
        } catch (e: Exception) {
            Log.e(tag, "Failed to deserialize 'extra' JSON string with Gson: $extra", e)
            emptyMap()
        }
        // Gson can return null for input such as "null", so a null result also becomes an empty
        // map.
        return extraMap ?: emptyMap()
    }


    /**
     * Wraps a non-Braze message in a one-time FcmNotificationWorker request whose input holds the
     * prefixed data.
     */
    fun enqueueNotificationWork(message: RemoteMessage) {
        val data = buildInputData(message)

        val request =
            if (message.priority == RemoteMessage.PRIORITY_HIGH) {
                OneTimeWorkRequestBuilder<FcmNotificationWorker>()
                    .setInputData(data)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            } else {
                OneTimeWorkRequestBuilder<FcmNotificationWorker>()
                    .setInputData(data)
                    .build()
            }

        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    /**
     * Braze builds its own notification, and the event published afterwards tells event bus
     * listeners that one arrived.
     */
    fun handleBrazeMessage(message: RemoteMessage) {
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
        publishPushNotificationEvent(message)
    }

    fun isBrazeMessage(message: RemoteMessage): Boolean {
        return BrazeFirebaseMessagingService.isBrazePushNotification(message)
    }

    fun publishPushNotificationEvent(message: RemoteMessage) {
        // plus builds a new map, so the tag entry overwrites any 'data.TYPE' already in extra.
        // Example: {"id":"7"} is published as
        // {"id":"7","data.TYPE":"NEW_BRAZE_PUSH_NOTIFICATION"}.
        getExtraData(message).apply {
            EventBusModule.getEventBus().notify(
                EventBusEvent(
                    "PUSH_NOTIFICATION",
                    EventBusPayload(plus("data.TYPE" to "NEW_BRAZE_PUSH_NOTIFICATION"))
                )
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        clearNotificationToken = NotificationFactory.createClearNotificationRegistration(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Each message takes exactly one path, so a Braze push is never also queued for the
        // worker.
        if (isBrazeMessage(remoteMessage)) {
            handleBrazeMessage(remoteMessage)
        } else {
            enqueueNotificationWork(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Each refreshed token is reported to AppsFlyer for uninstall tracking before the
        // clear-token step, analytics and the Flutter-side publish run.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        clearNotificationToken.execute()
        AnalyticsPushToken.trackRegistration(token, ACTION_NEW_TOKEN)
        UpdateUserToken.publish(token)
    }
}
