/*
 * Keeps the device's notification token registered on the server. One path invalidates the old
 * token, generates a new one and uploads it. Another uploads the locally stored token only when it
 * differs from a token the caller supplies.
 */
package com.drabenex.preguntados.dashboard.core.service

import android.content.Context
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken
import com.drabenex.gamescommon.notification.core.action.GenerateNotificationToken
import com.drabenex.preguntados.dashboard.core.action.InvalidateNotMigratedToken
import com.drabenex.preguntados.notification.server.RegisterTokenOnServer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class NotificationService(
    private val context: Context,
    private val invalidate: InvalidateNotMigratedToken,
    private val generateToken: GenerateNotificationToken,
    private val registerNotification: RegisterTokenOnServer,
    private val getLocalNotificationToken: GetLocalNotificationToken
) {

    // Emits the locally stored token when present, otherwise completes empty
    fun getLocalToken(): Maybe<String> = Maybe.create { emitter ->
        getLocalNotificationToken.execute()
                .executeIfPresent(emitter::onSuccess)
                .executeIfAbsent { emitter.onComplete() }
    }

    /**
     * Invalidation must complete before a token is generated. If invalidation fails, generation
     * and upload are skipped and the error reaches the subscriber.
     */
    fun registerToken(): Completable = invalidate
            .invoke()
            .andThen(generateToken.execute())
            .flatMapCompletable { token -> registerNotification.execute(context, token) }

    /**
     * If no token is stored, or the stored one equals installedToken, the filter leaves nothing to
     * upload. The Completable then finishes without calling the server.
     */
    fun registerTokenIfChanged(installedToken: String) = getLocalToken()
            .filter { localToken -> localToken != installedToken }
            .flatMapCompletable { token -> registerNotification.execute(context, token) }
}
