/*
 * Reports failures to update login toggles as one analytics event through the injected TrackEvent.
 */
package com.drabenex.preguntados.analytics.login

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class DefaultLoginTogglesTracker(whiteListEvent: WhiteListEvent,
                                 private val trackEvent: TrackEvent) : LoginTogglesTracker {

    init {
        // Whitelisting in the constructor registers the event name before trackError can send it.
        whiteListEvent(UPDATE_TOGGLES_ERROR)
    }

    override fun trackError() = trackEvent(UPDATE_TOGGLES_ERROR)
    

    private companion object {
        const val UPDATE_TOGGLES_ERROR = "tec_login_update_toggles_error"
    }
}
