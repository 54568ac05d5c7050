/*
 * Shows v1's game results: one line with the score and high score of the game in its arguments.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.results.view

import com.drabenex.preguntados.singlemode.v1.core.domain.SingleModeGame
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's game results (v1): the game's score. */
class GameResultsScreen : SingleModeTextFragment() {

    /**
     * The cast throws unless GAME holds a v1 SingleModeGame, so build the fragment with
     * newInstance.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as SingleModeGame).let { scoreText(it.score, it.highScore) }

    companion object {
        fun newInstance(game: SingleModeGame) = GameResultsScreen().withGame(game)
    }
}
