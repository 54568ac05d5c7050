/*
 * Forwards intro-flow analytics events to a TrackEvent action under fixed event names. The reward
 * event carries the answer count, a win rate rounded to two decimals and, when a start time is
 * given, the milliseconds elapsed since it. eventsToTrack exposes the four event names.
 */
package com.drabenex.triviaintro.infrastructure.service

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.triviaintro.domain.service.AnalyticsTracker
import kotlin.math.roundToInt

class AmplitudeAnalyticsTracker(private val trackEvent: TrackEvent) : AnalyticsTracker {

    override fun trackIntroWelcome() {
        trackEvent(EVENT_INTRO_WELCOME)
    }

    override fun trackStartClick() {
        trackEvent(EVENT_START)
    }

    override fun trackShowReward(answers: Int, correctAnswers: Int, startTime: Long?) {

        trackEvent(EVENT_SHOW_REWARD, mutableMapOf<String, String>(
                KEY_ANSWERS to answers.toString(),
                KEY_WIN_RATE to calculateWinRate(answers, correctAnswers))
                .addTimeToAnswer(startTime))
    }

    override fun trackCollectReward() {
        trackEvent(EVENT_COLLECT)
    }

    /**
     * Rounds the correct fraction to two decimals as text, e.g. 2 of 3 gives 200/3=66.67, rounded
     * to 67, then 0.67; zero answers returns early to avoid dividing by zero.
     */
    private fun calculateWinRate(answers: Int, correctAnswers: Int): String {
        return if (answers == 0)
            "0.0"
        else
            (((correctAnswers * 100).toFloat() / answers).roundToInt() / 100f).toString().take(4)
    }

    private fun MutableMap<String, String>.addTimeToAnswer(startTime: Long?): MutableMap<String, String> {
        // Elapsed time is measured against wall-clock millis at call time; a null startTime leaves
        // the key out.
        startTime?.let { this[KEY_TIME_TO_ANSWER] = (System.currentTimeMillis() - it).toString() }
        return this
    }

    companion object {

        private const val EVENT_INTRO_WELCOME = "cnv_intro_show_welcome"
        private const val EVENT_START = "cnv_intro_tap_start"
        private const val EVENT_SHOW_REWARD = "cnv_intro_show_reward"
        private const val EVENT_COLLECT = "cnv_intro_collect_reward"

        private const val KEY_ANSWERS = "answers"
        private const val KEY_TIME_TO_ANSWER = "time_to_answer"
        private const val KEY_WIN_RATE = "win_rate"

        fun eventsToTrack() = arrayOf(
                EVENT_INTRO_WELCOME,
                EVENT_START,
                EVENT_SHOW_REWARD,
                EVENT_COLLECT
        )
    }
}
