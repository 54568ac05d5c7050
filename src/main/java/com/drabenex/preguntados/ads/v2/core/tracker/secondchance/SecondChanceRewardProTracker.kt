/*
 * Turns second-chance click and popup events into custom analytics events. Each method copies the
 * event's non-null fields into a fresh UserInfoAttributes under the same fixed keys, then sends it
 * through UserInfoAnalytics with the stored context. Clicks and popups differ only in the
 * AdMetrics event name they report under.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance

import android.content.Context

import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes

class SecondChanceRewardProTracker(context: Context) : SecondChanceRewardTracker {

    /**
     * Keeping the application context rather than the one passed in avoids holding an Activity for
     * as long as the tracker lives.
     */
    private val context: Context = context.applicationContext

    override fun clickedButton(event: ClickButtonEvent) {
        val attributes = UserInfoAttributes()

        // Null fields are skipped, so an event from ClickButtonEvent.single() yields only the
        // placement attribute.
        event.gameId?.let { attributes.add("game_id", it) }
        event.isCrownQuestion?.let { attributes.add("is_crown_question", it) }
        // opponent is sent as a label, not a boolean: true gives "random", false gives "friend".
        event.opponent?.let { attributes.add("opponent", opponentLabel(it)) }
        event.placement?.let { attributes.add("placement", it.placement) }
        event.towerLevel?.let { attributes.add("tower_level", it) }

        UserInfoAnalytics.trackCustomEvent(context, AdMetrics.AppAdEvents.SECOND_CHANCE_PRO_CLICK_BUTTON, attributes)
    }

    override fun showPopup(event: ShowPopupEvent) {
        val attributes = UserInfoAttributes()

        event.gameId?.let { attributes.add("game_id", it) }
        event.isCrownQuestion?.let { attributes.add("is_crown_question", it) }
        event.opponent?.let { attributes.add("opponent", opponentLabel(it)) }
        event.placement?.let { attributes.add("placement", it.placement) }
        event.towerLevel?.let { attributes.add("tower_level", it) }

        // Popups report under GAMEPLAY_SECOND_CHANCE_PRO, while clicks use
        // SECOND_CHANCE_PRO_CLICK_BUTTON.
        UserInfoAnalytics.trackCustomEvent(context, AdMetrics.AppAdEvents.GAMEPLAY_SECOND_CHANCE_PRO, attributes)
    }

    fun opponentLabel(random: Boolean) = if (random) "random" else "friend"

}
