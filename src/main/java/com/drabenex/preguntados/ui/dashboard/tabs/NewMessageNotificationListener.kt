/*
 * Forwards NEW_MESSAGE push notifications to the event bus as PUSH_NOTIFICATION events, passing
 * the extras unchanged as the payload.
 */
package com.drabenex.preguntados.ui.dashboard.tabs

import android.os.Bundle
import android.text.TextUtils

import com.braze.support.toStringMap
import com.drabenex.gamescommon.notification.INotificationListener
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class NewMessageNotificationListener(private val eventBus: EventBus) : INotificationListener {

    override fun onNewNotification(extras: Bundle?): Boolean {
        val type = extras?.getString("data.TYPE")
        // Only NEW_MESSAGE is published; every other type, and null extras, are ignored here.
        if(!TextUtils.isEmpty(type) && type == "NEW_MESSAGE"){
            eventBus.notify(
                    EventBusEvent(type = "PUSH_NOTIFICATION",
                            EventBusPayload(extras.toStringMap()))
            )
        }
        // Always reports false, even after publishing.
        return false
    }
}
