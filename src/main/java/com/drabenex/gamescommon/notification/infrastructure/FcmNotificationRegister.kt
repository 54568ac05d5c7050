package com.drabenex.gamescommon.notification.infrastructure

import com.drabenex.gamescommon.notification.INotificationRegister
import com.google.firebase.messaging.FirebaseMessaging
import ht.d0_2

class FcmNotificationRegister : INotificationRegister {

    /**
     * Every call asks FirebaseMessaging for its token again. A failure keeps the task exception as
     * its cause.
     */
    override fun register(): d0_2<String> = d0_2.g { emitter ->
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
