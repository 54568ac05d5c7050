/*
 * Shows the unversioned round screen: one line with the score and high score of the game in its
 * arguments.
 */
package com.drabenex.preguntados.singlemode.presentation.round.view

import com.drabenex.preguntados.singlemode.domain.model.SingleModeGame
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's round screen (unversioned build): the game's score. */
class SingleModeRoundScreens : SingleModeTextFragment() {

    /**
     * The cast throws unless GAME holds a SingleModeGame, so create the fragment through
     * newInstance.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as SingleModeGame).let { scoreText(it.score, it.highScore) }

    companion object {
        fun newInstance(game: SingleModeGame) = SingleModeRoundScreens().withGame(game)
    }
}
