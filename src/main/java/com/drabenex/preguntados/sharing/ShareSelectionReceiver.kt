/*
 * Handles the broadcast Android sends after the user picks a target in a share chooser. onReceive
 * reads the chosen app's package name and the referral from the intent. It passes them to a
 * sharing tracker that is built fresh for each broadcast. It then publishes a "share" event on the
 * app event bus.
 */
package com.drabenex.preguntados.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.sharing.analytics.DefaultSharingTracker

class ShareSelectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tracker = DefaultSharingTracker(
            UserInfoAnalyticsAdapter(context),
            AnalyticsFactory.createBrazeTracker(context),
            AnalyticsFactory.createTrackFirebaseEventAction(context)
        )
        // With no chosen component the name falls back to "unknown", so the tracker always gets a
        // name.
        val name = intent.getChosenComponentName()?.packageName ?: UNKNOWN
        val referral = intent.getReferral()
        tracker.trackSelectedNetwork(name, referral)
        // The referral may still be null here; buildShareEvent then leaves its key out of the
        // payload.
        publishShareEvent(referral, name)
    }

    fun publishShareEvent(referral: String?, name: String?) {
        val event = buildShareEvent(referral, name)
        EventBusModule.getEventBus().notify(event)
    }

    fun buildShareEvent(referral: String?, name: String?): EventBusEvent {
        return EventBusPayload().apply {
            // Only present values are put, so a missing referral or name leaves its key out rather
            // than storing null.
            referral?.let { put("referral", it) }
            name?.let { put("application_name", it) }
        }.let { EventBusEvent("share", it) }
    }
}
