/*
 * Sends stack challenge lifecycle events to an AnalyticsTracker as custom events, each carrying
 * the challenge id as a string attribute. Start, button shown and button click each map to their
 * own event key. Lost, partial win and full win all share the stack_finish event and are told
 * apart by a reason attribute of lost, won or won_challenge. The companion exposes the four event
 * keys so callers can register them for sampling.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.tracker

import android.annotation.SuppressLint
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Status
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey
import java.util.Locale

@SuppressLint("WrongConstant")
class AnalyticsStackChallengeTracker(private val tracker: AnalyticsTracker) : StackChallengeTracker {

    companion object {
        private val startEvent = PreguntadosUserInfoKey("stack_start")
        private val finishEvent = PreguntadosUserInfoKey("stack_finish")
        private val buttonShowEvent = PreguntadosUserInfoKey("stack_show_button")
        private val buttonClickEvent = PreguntadosUserInfoKey("stack_click_button")

        /**
         * Builds a new array on each call; the order here differs from the order the keys are
         * declared in.
         */
        @JvmStatic
        fun getSampledInfoKeys(): Array<UserInfoKey> = arrayOf(
            startEvent,
            finishEvent,
            buttonClickEvent,
            buttonShowEvent
        )
    }

    /**
     * A single attribute name, so every event uses the same id key.
     */
    private val stackChallengeIdAttribute = "stack_challenge_id"

    override fun trackButtonClick(id: Long, status: Status) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        // The enum name is lowercased with Locale.US, so IN_PROGRESS becomes in_progress.
        attributes.add("status", status.toString().lowercase(Locale.US))
        tracker.trackCustomEvent(buttonClickEvent, attributes)
    }

    override fun trackButtonShown(id: Long) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        tracker.trackCustomEvent(buttonShowEvent, attributes)
    }

    override fun trackLost(id: Long) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        attributes.add("reason", "lost")
        tracker.trackCustomEvent(finishEvent, attributes)
    }

    override fun trackPartialWin(id: Long, reward: Int?) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        attributes.add("reason", "won")
        // Kotlin's toString on a null Int? produces the text "null", which is sent as the
        // attribute value.
        attributes.add("reward", reward.toString())
        tracker.trackCustomEvent(finishEvent, attributes)
    }

    override fun trackStart(id: Long) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        tracker.trackCustomEvent(startEvent, attributes)
    }

    override fun trackWin(id: Long, reward: Int?) {
        val attributes = UserInfoAttributes()
        attributes.add(stackChallengeIdAttribute, id.toString())
        // The reason won_challenge separates a full win from trackPartialWin's reason of won.
        attributes.add("reason", "won_challenge")
        attributes.add("reward", reward.toString())
        tracker.trackCustomEvent(finishEvent, attributes)
    }
}
