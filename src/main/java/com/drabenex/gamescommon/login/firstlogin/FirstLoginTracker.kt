/*
 * Whitelists the first-session event once at construction, then tracks it on each invoke.
 */
package com.drabenex.gamescommon.login.firstlogin

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent

class FirstLoginTracker(private val trackEvent: TrackEvent, whiteListEvent: WhiteListEvent) {

    init {
        whiteListEvent(FIRST_SESSION)
    }

    operator fun invoke() {
        // Nothing here prevents duplicates, so repeated calls track the event again.
        trackEvent(FIRST_SESSION)
    }

    companion object {
        const val FIRST_SESSION = "cnv_begin_first_session"
    }
}
