/*
 * Sends analytics events for nudge notifications through two injected tracking actions. Showing a
 * nudge goes through the out-of-session action, and opening one goes through the regular action.
 * Any other notification type or open type sends nothing. The companion factory builds both
 * actions from AnalyticsFactory, and only the out-of-session action needs an Android context.
 */
package com.drabenex.preguntados.notification.tracker

import com.drabenex.gamescommon.notification.type.BaseNotificationType
import com.drabenex.preguntados.analytics.core.actions.TrackEventOutOfSession
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.notification.types.NudgeNotification

class AmplitudeNotificationTracker(
    private val trackEvent: TrackEvent,
    private val trackEventOutOfSession: TrackEventOutOfSession
) : NotificationTracker {

    override fun trackShow(notificationType: BaseNotificationType) {
        // Shows are filtered by runtime type, so only NudgeNotification instances are reported.
        if (notificationType is NudgeNotification) {
            trackEventOutOfSession(
                EVENT_SHOW,
                mapOf(PROPERTY_TYPE to VALUE_NUDGE)
            )
        }
    }

    override fun trackOpen(type: String?) {
        // Opens are filtered by comparing a raw string, so a null type or any other value sends
        // nothing.
        if ("USER_NUDGE" == type) trackEvent(
            EVENT_OPEN,
            mapOf(PROPERTY_TYPE to VALUE_NUDGE)
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(): AmplitudeNotificationTracker {
            val trackEvent =
                AnalyticsFactory.createTrackEventAction()
            val context = AndroidComponentsFactory.provideContext()
            val trackEventOutOfSession =
                AnalyticsFactory.createTrackEventOutOfSessionAction(context)

            return AmplitudeNotificationTracker(
                trackEvent,
                trackEventOutOfSession
            )
        }
    }

}
