/*
 * Shows v2's result screen: one line with the score and high score of the Game in its arguments.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.result.view

import com.drabenex.preguntados.singlemode.v2.core.domain.Game
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's result screen (v2): the game's score. */
class ResultFragment : SingleModeTextFragment() {

    /**
     * The cast throws unless GAME holds a v2 Game; newFragment stores one there.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as Game).let { scoreText(it.score, it.highScore) }

    companion object {
        fun newFragment(game: Game) = ResultFragment().withGame(game)
    }
}
