/*
 * Supplies the analytics attribute maps that the extra chance feature attaches to its
 * currency-spent, purchase and shown events in a classic game. Each call builds a new map from the
 * constructor values and fixed constants. Only the shown event carries the game id and opponent.
 */
package com.drabenex.preguntados.classic.single.infrastructure.extrachance

import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import java.util.Locale

class ClassicExtraChanceAttributesToTrack(
    private val gameId: String,
    private val opponent: String,
    private val isCrownQuestion: Boolean
) : ExtraChanceAttributesToTrack {

    override fun attributesForCurrencySpent(): Map<String, String> {
        // This map uses the "Gameplay" key, not "placement", for the classic value, and adds the
        // fixed "second chance" type.
        return mapOf(
            GAMEPLAY_KEY to PLACEMENT_VALUE,
            TYPE_KEY to TYPE_VALUE
        )
    }

    override fun attributesForPurchase(): Map<String, String> {
        return mapOf(
            PLACEMENT_KEY to PLACEMENT_VALUE,
            CROWN_KEY to isCrownQuestion.toString()
        )
    }

    override fun attributesForShown(): Map<String, String> {
        return mapOf(
            GAME_KEY to gameId,
            CROWN_KEY to isCrownQuestion.toString(),
            OPPONENT_KEY to opponent.lowercase(Locale.US),
            PLACEMENT_KEY to PLACEMENT_VALUE
        )
    }

    private companion object {
        const val GAMEPLAY_KEY = "Gameplay"
        const val PLACEMENT_KEY = "placement"
        const val TYPE_KEY = "Type"
        const val OPPONENT_KEY = "opponent"
        const val CROWN_KEY = "is_crown_question"
        const val GAME_KEY = "game_id"
        const val TYPE_VALUE = "second chance"
        const val PLACEMENT_VALUE = "classic"
    }

}
