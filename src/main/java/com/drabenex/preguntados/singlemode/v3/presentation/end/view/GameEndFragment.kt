/*
 * Shows the score at the end of a game. newInstance stores the game in the fragment's arguments
 * through withGame, and text reads it back under GAME to build the line from the last and high
 * scores.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.end.view

import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment.Companion.withGame

/** Single mode's game end screen (v3): the game's score. */
class GameEndFragment : SingleModeTextFragment() {

    /**
     * Fails when the fragment has no arguments or no game under GAME, so build it only through
     * newInstance.
     */
    override fun text(): String =
        (requireArguments().getSerializable(GAME) as Game).let { scoreText(it.getLastScore(), it.getHighScore()) }

    companion object {
        fun newInstance(game: Game) = GameEndFragment().withGame(game)
    }
}
