/*
 * Supplies the classic-mode attribute sets that AnalyticsExtraChanceTracker extends: a full set
 * for shown events and a minimal set for purchases. Each call builds a new UserInfoAttributes, so
 * the tracker's additions never carry over between events.
 */
package com.drabenex.preguntados.extrachance.infrastructure.analytics.classic

import com.drabenex.preguntados.extrachance.infrastructure.analytics.AnalyticsExtraChanceTracker.Companion.EXTRA_CHANCE_CROWN_KEY
import com.drabenex.preguntados.extrachance.infrastructure.analytics.AnalyticsExtraChanceTracker.Companion.EXTRA_CHANCE_GAME_KEY
import com.drabenex.preguntados.extrachance.infrastructure.analytics.AnalyticsExtraChanceTracker.Companion.EXTRA_CHANCE_OPPONENT_KEY
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.useranalytics.UserInfoAttributes

import java.util.Locale

class ClassicExtraChanceAttributesToTrack(
    val gameId: String,
    val opponent: String,
    val isCrownQuestion: Boolean
) : ExtraChanceAttributesToTrack {
    /**
     * Placement is the only key both sets contain, tagging every event as classic.
     */
    private companion object {
        const val EXTRA_CHANCE_PLACEMENT_KEY = "placement"
        const val EXTRA_CHANCE_PLACEMENT_VALUE = "classic"
    }

    override fun attributes(): UserInfoAttributes =
        UserInfoAttributes()
            .apply {
                add(EXTRA_CHANCE_GAME_KEY, gameId)
                add(EXTRA_CHANCE_CROWN_KEY, isCrownQuestion)
                // The opponent is lowercased with US locale rules, so the result does not depend
                // on the device locale; the game id is sent unchanged.
                add(EXTRA_CHANCE_OPPONENT_KEY, opponent.lowercase(Locale.US))
                add(EXTRA_CHANCE_PLACEMENT_KEY, EXTRA_CHANCE_PLACEMENT_VALUE)
            }


    override fun attributesForPurchase(): UserInfoAttributes = UserInfoAttributes()
        .apply {
            add(EXTRA_CHANCE_PLACEMENT_KEY, EXTRA_CHANCE_PLACEMENT_VALUE)
        }
}
