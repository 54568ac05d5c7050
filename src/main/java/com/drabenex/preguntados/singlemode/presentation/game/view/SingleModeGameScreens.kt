/*
 * Shows the unversioned game screen: one line with the score and high score of the game in its
 * arguments.
 */
package com.drabenex.preguntados.singlemode.presentation.game.view

import com.drabenex.preguntados.singlemode.domain.model.SingleModeGame
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's game screen (unversioned build): the game's score. */
class SingleModeGameScreens : SingleModeTextFragment() {

    /**
     * The cast throws unless GAME holds a SingleModeGame, so create the fragment through
     * newInstance.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as SingleModeGame).let { scoreText(it.score, it.highScore) }

    companion object {
        fun newInstance(game: SingleModeGame) = SingleModeGameScreens().withGame(game)
    }
}
