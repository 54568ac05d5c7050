/*
 * Shows a between-rounds screen from the trivia_live_v3_fragment_incorrect_round_transition layout
 * with the upcoming round, the total rounds, the players still in play and an online player count.
 * newFragment puts the round result in the arguments, and roundResult reads it back for
 * TransitionViewModelFactory. The view model's two LiveData streams then fill the three text views
 * once the view is created.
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

class IncorrectRoundTransitionFragment : Fragment() {

    private val roundTextView: TextView by bind(R.id.round_text_view)
    private val onlinePlayersTextView: TextView by bind(R.id.users_count_text)
    private val stillPlayingTextView by bind<TextView>(R.id.still_playing_text_view)

    /**
     * Throws if the fragment was not made by newFragment: null arguments fail the !!, and a
     * missing or wrong entry fails the cast.
     */
    private val roundResult: FinishRound.RoundResult by lazy {
        arguments!!.getSerializable(ROUND_RESULT_KEY) as FinishRound.RoundResult
    }

    /**
     * Lazy, so creation waits until onViewCreated, after the arguments are set.
     */
    private val viewModel: TransitionViewModel by lazy {
        TransitionViewModelFactory.INSTANCE.create(this, roundResult)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trivia_live_v3_fragment_incorrect_round_transition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers end with the view lifecycle, and null counts are ignored.
        viewModel.onlinePlayerLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { onlinePlayersTextView.text = OnlinePlayersExtensionsKt.formatToOnlinePlayers(it) }
        })
        viewModel.roundResultSummaryLiveData.observe(viewLifecycleOwner, Observer {
            // The next round is shown, so a roundNumber of 5 with totalRounds of 12 gives 6 and
            // 12.
            if (it != null) roundTextView.text = getString(R.string.trl_next_round, it.roundNumber + 1, it.totalRounds)
            if (it != null) stillPlayingTextView.text = "${getString(R.string.trl_still_playing)} ${it.playersStillInPlay}"
        })
    }

    companion object {
        private const val ROUND_RESULT_KEY = "ROUND_RESULT_KEY"

        fun newFragment(roundResult: FinishRound.RoundResult): IncorrectRoundTransitionFragment {
            val bundle = Bundle().also { it.putSerializable(ROUND_RESULT_KEY, roundResult) }
            return IncorrectRoundTransitionFragment().also { it.arguments = bundle }
        }
    }
}
