/*
 * Forwards push notifications to the event bus as PUSH_NOTIFICATION events. It handles every type
 * except NEW_MESSAGE, which is the mirror of NewMessageNotificationListener.
 */
package com.drabenex.preguntados.ui.dashboard.tabs

import android.os.Bundle
import android.text.TextUtils

import com.braze.support.toStringMap
import com.drabenex.gamescommon.notification.INotificationListener
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class FlutterHomeNotificationListener(private val eventBus: EventBus) : INotificationListener {

    override fun onNewNotification(extras: Bundle?): Boolean {
        val type = extras?.getString("data.TYPE")
        // A missing or empty type also takes this branch; only NEW_MESSAGE falls through to return
        // false.
        if (TextUtils.isEmpty(type) || type != "NEW_MESSAGE") {
            eventBus.notify(
                EventBusEvent(type = "PUSH_NOTIFICATION",
                    EventBusPayload(extras.toPayloadMap()))
            )
            return true
        }
        return false
    }

    fun Bundle?.toPayloadMap(): Map<String, String> {
        // Mutates the caller's bundle by adding tapped=false before converting it to a string map.
        this?.putString("tapped", "false")
        return this.toStringMap()
    }
}
