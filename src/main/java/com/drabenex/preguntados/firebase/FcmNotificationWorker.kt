/*
 * Runs in WorkManager for each non-Braze FCM message. It rebuilds the message data from the
 * prefixed input keys, picks a handler to turn that data into a notification bundle, and shows the
 * result synchronously. doWork must create the handlers and assign the lateinit fields before
 * extractNotificationBundle runs, because buildNotificationBundle reads handlerList and
 * chatNotificationHandler. Handlers and services are built anew on every run rather than kept
 * between runs.
 */
package com.drabenex.preguntados.firebase

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drabenex.gamescommon.CommonModule
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.firebase.infrastructure.service.DefaultChatNotificationsService
import com.drabenex.preguntados.firebase.infrastructure.service.DefaultSilentNotificationsService
import com.drabenex.preguntados.firebase.presentation.handler.ChatNotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.CommonNotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.InboxNotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.MissionsNotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.NotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.SilentNotificationHandler

/**
 * Key that marks a chat message. It is checked only when CONTENT_KEY is absent.
 */
private const val CHAT_KEY = "sendbird"
private const val CONTENT_KEY = "content"

class FcmNotificationWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private lateinit var notificationService: NotificationService
    private lateinit var chatNotificationHandler: ChatNotificationHandler
    private lateinit var handlerList: List<NotificationHandler>

    // Restores the original FCM data keys from the prefixed worker input
    fun extractNotificationBundle(): Bundle {
        val inputData = workerParams.inputData
        val bundle = Bundle()

        // Keys without KEY_PREFIX are skipped. Example: "notification_data_content" becomes
        // "content". A value that is not a String is stored as null.
        inputData.keyValueMap.forEach { (key, value) ->
            if (key.startsWith(KEY_PREFIX)) {
                val originalKey = key.removePrefix(KEY_PREFIX)
                bundle.putString(originalKey, value as? String)
            }
        }

        return buildNotificationBundle(bundle)
    }

    /**
     * A 'content' entry takes precedence over a chat entry. For content, the first handler in
     * handlerList whose canHandle accepts the text builds the bundle, so list order decides which
     * handler wins. An empty Bundle is returned when no handler accepts the text or when neither
     * key is present.
     */
    fun buildNotificationBundle(bundle: Bundle): Bundle {
        if (bundle.containsKey(CONTENT_KEY)) {
            val content = bundle.getString(CONTENT_KEY)!!
            handlerList.firstOrNull { it.canHandle(content) }?.apply {
                return this.createBundle(content)
            }
            return Bundle()
        } else if (bundle.containsKey(CHAT_KEY)) {
            val content = bundle.getString(CHAT_KEY)!!
            return chatNotificationHandler.createBundle(content)
        }
        return Bundle()
    }

    override fun doWork(): Result {
        CommonModule.init(applicationContext)
        notificationService = NotificationService(applicationContext)
        val eventBus = EventBusModule.getEventBus()
        val silentNotificationsService =
            DefaultSilentNotificationsService(
                NotificationServiceFactory.createSilentNotificationRepository(applicationContext),
                eventBus
            )
        val chatNotificationsService =
            DefaultChatNotificationsService(
                eventBus,
                NotificationServiceFactory.createChatNotificationsRepository(applicationContext)
            )
        chatNotificationHandler = ChatNotificationHandler(chatNotificationsService)
        val commonNotificationHandler = CommonNotificationHandler()
        val inboxNotificationHandler = InboxNotificationHandler(silentNotificationsService)
        val missionNotificationHandler =
            MissionsNotificationHandler(eventBus)
        // Order matters because buildNotificationBundle uses the first handler that accepts the
        // content. chatNotificationHandler is also called directly for sendbird payloads.
        val registeredHandlers: List<NotificationHandler> =
            listOf(
                commonNotificationHandler,
                inboxNotificationHandler,
                missionNotificationHandler,
                chatNotificationHandler,
                SilentNotificationHandler(silentNotificationsService)
            )
        handlerList = registeredHandlers
        // This must follow the handler setup above; otherwise reading the lateinit handlerList
        // throws.
        val notificationBundle = extractNotificationBundle()
        notificationService.showNotificationSync(notificationBundle)
        // Success is returned even when an empty bundle was built, so WorkManager never retries
        // this message.
        return Result.success()
    }

    companion object {
        /**
         * FcmMessagingService.buildInputData adds this prefix and extractNotificationBundle strips
         * it, so both sides must share this one constant.
         */
        const val KEY_PREFIX = "notification_data_"
    }
}
