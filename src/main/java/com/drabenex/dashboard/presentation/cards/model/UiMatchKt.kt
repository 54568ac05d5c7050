/*
 * Maps domain Match and Opponent values to the UI models used by UiMatch. toUiStatus reads the
 * match state and picks a status label, a button label, button and shadow colours and a tag
 * string. It tests the state flags in a fixed order.
 */
@file:JvmName("UiMatchKt")

package com.drabenex.dashboard.presentation.cards.model

import com.drabenex.dashboard.R
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.Opponent
import com.drabenex.preguntados.resources.R as PreguntadosR

/**
 * Passes the fields by position, so their order must match UiOpponent's constructor parameters.
 */
fun Opponent.toUiOpponent() = UiOpponent(userId, name, username, facebookId, photoUrl, bragId, isRandom)

fun Match.toUiStatus(): UiStatus {
    val res: UiStatus

    // The branch order sets precedence: a challenge wins even when it is also the player's turn. A
    // match with none of these flags set throws IllegalStateException, and the UiMatch constructor
    // lets that exception propagate.
    when {
        isAChallenge -> res = UiStatus(PreguntadosR.string.dashboard_matches_challenge,
                PreguntadosR.string.play,
                R.color.match_button_my_turn,
                R.color.match_button_my_turn_shadow,
                "challenge_game_card")
        isMyTurn -> res = UiStatus(PreguntadosR.string.your_move,
                PreguntadosR.string.play,
                R.color.match_button_my_turn,
                R.color.match_button_my_turn_shadow,
                "play_game_card")
        isTheirTurn -> res = UiStatus(PreguntadosR.string.their_move,
                PreguntadosR.string.view,
                R.color.match_button_their_turn,
                R.color.match_button_their_turn_shadow,
                "waiting_game_card")
        isPendingApproval -> res = UiStatus(PreguntadosR.string.pending,
                PreguntadosR.string.view,
                R.color.match_button_their_turn,
                R.color.match_button_their_turn_shadow,
                "pending_game_card")
        // An ended match that is neither won nor lost gets the generic game-over text.
        isEnded -> {
            val text = when {
                isWon -> PreguntadosR.string.you_won
                isLost -> PreguntadosR.string.you_lost
                else -> PreguntadosR.string.game_over
            }
            res = UiStatus(text,
                    PreguntadosR.string.view,
                    R.color.match_button_ended,
                    R.color.match_button_ended_shadow,
                    "finished_game_card")
        }
        else -> throw IllegalStateException("Match not in a valid state")
    }
    return res
}
