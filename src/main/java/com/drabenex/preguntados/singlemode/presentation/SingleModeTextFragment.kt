package com.drabenex.preguntados.singlemode.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The older single mode builds' screens (home, game, round, summary, results), written from their
 * activities: each shows in one line of text what it is handed.
 */
abstract class SingleModeTextFragment : Fragment() {

    protected abstract fun text(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = text() }

    protected fun scoreText(score: Int, highScore: Int): String =
        getString(com.drabenex.preguntados.R.string.single_mode_older_score, score, highScore)

    companion object {
        const val GAME = "game"

        fun <T : Fragment> T.withGame(game: java.io.Serializable): T =
            apply { arguments = Bundle().apply { putSerializable(GAME, game) } }
    }
}
