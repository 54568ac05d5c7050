/*
 * Fetches the Firebase Cloud Messaging token and exposes it as a Single for the notification
 * register interface.
 */
package com.drabenex.gamescommon.notification.infrastructure

import com.drabenex.gamescommon.notification.INotificationRegister
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single

class FcmNotificationRegister : INotificationRegister {

    /**
     * The Single emits only when the Firebase task completes. Success passes the result on as
     * text, and failure wraps the task's exception in a RuntimeException with a fixed message.
     */
    override fun register(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) emitter.onSuccess(task.result.toString())
            else emitter.onError(
                RuntimeException(
                    "No se pudo obtener el token de FCM",
                    task.exception
                )
            )
        }
    }
}
