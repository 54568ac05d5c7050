package com.drabenex.preguntados.firebase

import android.content.Context
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.firebase.domain.repository.ChatNotificationsRepository
import com.drabenex.preguntados.firebase.infrastructure.repository.DefaultChatNotificationsRepository
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import com.drabenex.preguntados.inbox.infrastructure.DefaultSilentNotificationsRepository
import com.drabenex.preguntados.user.UserModule

/**
 * Builds the notification service and the per-user notification stores that the FCM worker and
 * the Flutter channels share; the user id is read on each access, as the stores expect.
 */
object NotificationServiceFactory {

    @JvmStatic
    fun create(): NotificationService = NotificationService(AndroidComponentsFactory.provideContext())

    @JvmStatic
    fun createSilentNotificationRepository(context: Context): SilentNotificationsRepository =
        DefaultSilentNotificationsRepository(context, UserModule.provideUserId())

    @JvmStatic
    fun createChatNotificationsRepository(context: Context): ChatNotificationsRepository =
        DefaultChatNotificationsRepository(context, UserModule.provideUserId())
}
