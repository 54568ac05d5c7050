/*
 * Turns a domain Match into display-ready values for a match card, and formats the match's
 * remaining time. The secondary constructor works out the score text, whether scores are visible,
 * the status resources and whether the timer is shown. formattedTime then reads timeRemaining as
 * milliseconds and chooses one time unit for a localized "time left" plural string.
 */
package com.drabenex.dashboard.presentation.cards.model

import android.content.Context
import android.view.View
import com.drabenex.dashboard.domain.Match
import com.drabenex.preguntados.resources.R

data class UiMatch(val id: Long,
                   val languageCode: String,
                   val opponent: UiOpponent,
                   val scoresVisibility: Int,
                   val scores: String,
                   val statusResources: UiStatus,
                   val timeRemaining: Long,
                   val showRemainingTime: Boolean) {

    /**
     * Challenges hide the scores but keep their layout space (INVISIBLE), and they always show the
     * remaining time. For example, myScore 3 and opponentScore 1 give "3 - 1". toUiStatus may
     * throw for a match with no recognised state.
     */
    constructor(match: Match) : this(match.id,
            match.languageCode,
            match.opponent.toUiOpponent(),
            (if (match.isAChallenge) View.INVISIBLE else View.VISIBLE),
            "${match.myScore} - ${match.opponentScore}",
            match.toUiStatus(),
            match.timeRemaining,
            match.isMyTurn || match.isAChallenge)

    fun formattedTime(context: Context): String {
        val resources = context.resources
        var time: String
        // Example: 90,000,000 ms is 90,000 s, which gives 1 day, 25 hours and 0 minutes, so the
        // one-day branch is chosen. Minutes wrap at 60, but hours and days do not.
        val secondsRemaining = (timeRemaining / 1000).toInt()
        val minutesRemaining = secondsRemaining / 60 % 60
        val hoursRemaining = secondsRemaining / 3600
        val daysRemaining = secondsRemaining / (3600 * 24)

        when {
            daysRemaining >= 2 -> {
                val units = resources.getString(R.string.time_unit_day_plural)
                time = resources.getQuantityString(R.plurals.time_left, daysRemaining, daysRemaining, units)
            }
            daysRemaining == 1 -> {
                val units = resources.getString(R.string.time_unit_day)
                time = resources.getQuantityString(R.plurals.time_left, daysRemaining, daysRemaining, units)
            }
            hoursRemaining > 0 -> {
                val units = resources.getString(R.string.time_unit_hour_ab)
                time = resources.getQuantityString(R.plurals.time_left, hoursRemaining, hoursRemaining, units)
            }
            minutesRemaining > 0 -> {
                val units = resources.getString(R.string.time_unit_minute_ab)
                time = resources.getQuantityString(R.plurals.time_left, minutesRemaining, minutesRemaining, units)
            }
            else -> {
                val units = resources.getString(R.string.time_unit_minute_ab)
                time = resources.getQuantityString(R.plurals.time_left, minutesRemaining, 1, units)
            }
        }
        return time
    }
}
