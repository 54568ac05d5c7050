/*
 * Shows the result screen: the current player's avatar with a lose or keep-playing title, and
 * every opponent in a three-column grid. It inflates its layout, then in onViewCreated sets up the
 * grid and observes two ResultViewModel values. Each change redraws the player section or rebuilds
 * the opponent adapter. disallowBackBehavior is called as the last setup step.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.sessionConfiguration

class ResultFragment : Fragment() {

    private val currentPlayerView: CurrentPlayerView by bind(R.id.current_player_view)
    private val opponentRecyclerView: RecyclerView by bind(R.id.opponents)
    private val resultTitleLabel: TextView by bind(R.id.result_title_label)
    /**
     * Lazy, so the activity is only required on first use, after the fragment is attached; the
     * provider scopes the ViewModel to this fragment, and the factory receives the session
     * configuration and the application context.
     */
    private val viewModel: ResultViewModel by lazy {
        ViewModelProvider(this, ResultViewModelFactory(sessionConfiguration(), requireActivity().applicationContext))
            .get(ResultViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_result_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With three columns, seven opponents fill two full rows and one cell of a third.
        opponentRecyclerView.layoutManager = GridLayoutManager(context, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())
        onChange(viewModel.player) { showPlayer(it!!) }
        onChange(viewModel.allPlayers) { showOpponents(it!!) }
        disallowBackBehavior()
    }

    private fun showPlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.id, data.name, data.facebookId, data.photoUrl)
        showResultTitle(data)
    }

    private fun showResultTitle(data: PlayerViewData) {
        // A defeated player gets the lose title and the defeated look on the avatar; any other
        // player gets the keep-playing title.
        if (data.isDefeated) {
            resultTitleLabel.text =
                resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_lose_title)
            currentPlayerView.showDefeated()
        } else {
            resultTitleLabel.text =
                resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_keep_playing)
        }
    }

    private fun showOpponents(data: PlayersViewData) {
        // Remaining opponents are listed before eliminated ones, and within each set the order
        // follows the set's iteration order.
        val allPlayers = ArrayList<OpponentViewData>().apply {
            addAll(data.remaining)
            addAll(data.eliminated)
        }
        // Every allPlayers change replaces the old adapter with a new one instead of updating it
        // in place.
        opponentRecyclerView.adapter = OpponentViewAdapter(allPlayers)
    }

}
