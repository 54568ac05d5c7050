/*
 * Connects the chat classes to the app's shared modules. The credentials service receives the URL
 * manager and the toggles service. disconnectChat builds a DisconnectChat from a token repository
 * on the application context, the user-id provider, a new credentials service and the caller's
 * callback.
 */
package com.drabenex.preguntados.sendbird.infrastructure

import android.content.Context
import com.drabenex.gamescommon.notification.NotificationFactory
import com.drabenex.preguntados.sendbird.domain.action.DisconnectChat
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.url.source.ApplicationUrlFactory
import com.drabenex.preguntados.user.UserModule

object SendbirdFactory {

    fun createCredentialsService(): SendbirdCredentialsService = SendbirdCredentialsService(
        ApplicationUrlFactory.urlManager,
        TogglesModule.getTogglesService()
    )

    fun disconnectChat(context: Context, callback: () -> Unit): DisconnectChat {
        return DisconnectChat(NotificationFactory.createLocalTokenRepository(context.applicationContext), UserModule.provideUserId(), createCredentialsService(), callback)
    }
}
