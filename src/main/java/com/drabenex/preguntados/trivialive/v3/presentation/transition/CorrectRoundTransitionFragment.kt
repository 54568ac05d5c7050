/*
 * Shows a between-rounds screen from the trivia_live_v3_fragment_correct_round_transition layout
 * with the next round, the total rounds, the players still in play and an online player count. The
 * round result given to newFragment travels through the arguments into the view model built by
 * TransitionViewModelFactory. That view model's two LiveData streams fill the text views once the
 * view exists.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.transition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.trivialive.v3.utils.extensions.OnlinePlayersExtensionsKt

class CorrectRoundTransitionFragment : Fragment() {

    private val onlinePlayersTextView: TextView by bind(R.id.users_count_text)
    private val roundTextView by bind<TextView>(R.id.round_text_view)
    private val stillPlayingTextView by bind<TextView>(R.id.still_playing_text_view)
    /**
     * Works only on instances made by newFragment: without arguments the !! throws, and a missing
     * or wrong entry fails the cast.
     */
    private val roundResult: FinishRound.RoundResult by lazy {
        arguments!!.getSerializable(ROUND_RESULT_KEY) as FinishRound.RoundResult
    }

    /**
     * Lazy, so the arguments are first read when onViewCreated uses it.
     */
    private val viewModel: TransitionViewModel by lazy {
        TransitionViewModelFactory.INSTANCE.create(this, roundResult)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trivia_live_v3_fragment_correct_round_transition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so updates stop with the view, and null values are skipped.
        viewModel.onlinePlayerLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { onlinePlayersTextView.text = OnlinePlayersExtensionsKt.formatToOnlinePlayers(it) }
        })
        viewModel.roundResultSummaryLiveData.observe(viewLifecycleOwner, Observer {
            // A roundNumber of 3 with totalRounds of 10 passes 4 and 10 to the format string.
            if (it != null) roundTextView.text = getString(R.string.trl_next_round, it.roundNumber + 1, it.totalRounds)
            if (it != null) stillPlayingTextView.text = "${getString(R.string.trl_still_playing)} ${it.playersStillInPlay}"
        })
    }

    companion object {
        private const val ROUND_RESULT_KEY = "ROUND_RESULT_KEY"

        fun newFragment(roundResult: FinishRound.RoundResult): CorrectRoundTransitionFragment {
            // This key must match the one roundResult reads from.
            val bundle = Bundle().also { it.putSerializable(ROUND_RESULT_KEY, roundResult) }
            return CorrectRoundTransitionFragment().also { it.arguments = bundle }
        }
    }
}
