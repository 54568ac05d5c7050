/*
 * Shows v1's game summary: one line with the score and high score of the game in its arguments.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.summary.view

import com.drabenex.preguntados.singlemode.v1.core.domain.SingleModeGame
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's game summary (v1): the game's score. */
class GameSummaryScreen : SingleModeTextFragment() {

    /**
     * The cast throws unless GAME holds a v1 SingleModeGame, so build the fragment with
     * newInstance.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as SingleModeGame).let { scoreText(it.score, it.highScore) }

    companion object {
        fun newInstance(game: SingleModeGame) = GameSummaryScreen().withGame(game)
    }
}
