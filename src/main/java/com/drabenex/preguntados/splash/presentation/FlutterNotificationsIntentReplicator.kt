/*
 * Holds one process-wide launch Intent until cleared, storing it only when its action is one of
 * two notification-selection actions.
 */
package com.drabenex.preguntados.splash.presentation

import android.content.Intent

object FlutterNotificationsIntentReplicator {
    var intent: Intent? = null
        private set

    fun clearIntent() {
        intent = null
    }

    fun saveIntentIfNecessary(intent: Intent) {
        if(intent.action == "SELECT_FOREGROUND_NOTIFICATION" || intent.action == "SELECT_NOTIFICATION") {
            this.intent = intent
        }
    }
}
