/*
 * Implements the roulette AnalyticsTracker by passing each event to TrackEvent under a fixed name
 * from the companion object. Only the get-bonus event sends properties, built from the bonus type
 * and quantity.
 */
package com.drabenex.preguntados.roulette.infrastructure.service

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.roulette.domain.model.Bonus
import com.drabenex.preguntados.roulette.domain.service.AnalyticsTracker
import java.util.Locale

class AmplitudeAnalyticsTracker(private val trackEvent: TrackEvent) : AnalyticsTracker {

    override fun trackClosePopup() {
        trackEvent(CLOSE_POPUP)
    }

    override fun trackGetBonus(bonus: Bonus) {
        // Locale.ENGLISH keeps reward_type the same on every device, so an "I" never becomes a
        // dotless "ı" under a Turkish locale.
        val type = bonus.type.lowercase(Locale.ENGLISH)
        // Both values are sent as strings, so a quantity of 3 goes out as "3".
        val map = mapOf("reward_type" to type,
                "reward_quantity" to bonus.quantity.toString())

        trackEvent(GET_BONUS, map)
    }

    override fun trackShowFloatingButton() {
        trackEvent(SHOW_FLOATING_BUTTON)
    }

    override fun trackShowPopup() {
        trackEvent(SHOW_POPUP)
    }

    override fun trackVideoInterrupted() {
        trackEvent(VIDEO_INTERRUPTED)
    }

    companion object {
        private val GET_BONUS: String = "dsh_rlt_get_reward"
        private val CLOSE_POPUP: String = "dsh_rlt_close_popup"
        private val SHOW_FLOATING_BUTTON: String = "dsh_rlt_show_floating_button"
        private val SHOW_POPUP: String = "dsh_rlt_show_popup"
        private val VIDEO_INTERRUPTED: String = "dsh_rlt_video_interrupted"
    }
}
