/*
 * Drives the team rush game header: two avatars and point badges per team, both team scores and
 * the remaining time. Everything shown comes from HeaderViewModel streams observed in
 * onViewCreated, after the layout holding the bound views has been inflated. The parent fragment
 * is cast to TimeListener on attach, cleared on detach, and told when time runs out. Each
 * per-player points event picks a PointsView by the event's position and shows points as correct
 * or incorrect.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game.header

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.teamrush.R
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsStatus
import com.drabenex.preguntados.teamrush.v1.presentation.game.TimeListener
import org.joda.time.Period

class HeaderFragment : Fragment() {

    companion object {
        const val TAG = "HeaderFragment.TAG"
    }

    /**
     * Each list keeps the order of its ids, so index 0 is the first listed player and index 1 the
     * second. Any position or list index above 1 makes lookups throw.
     */
    private val teamMembers: List<AvatarBraggedView> by bind(
        R.id.avatar_player_1,
        R.id.avatar_player_2
    )
    private val teamPoints: List<PointsView> by bind(
        R.id.points_player_1,
        R.id.points_player_2
    )
    private val opponentTeamMembers: List<AvatarBraggedView> by bind(
        R.id.avatar_player_3,
        R.id.avatar_player_4
    )
    private val opponentTeamPoints: List<PointsView> by bind(
        R.id.points_player_3,
        R.id.points_player_4
    )
    private val teamScoreLabel: TextView by bind(R.id.team_score)
    private val opponentTeamScoreLabel: TextView by bind(R.id.opponent_team_score)
    private val timeToFinish: TextView by bind(R.id.game_remaining_time_text_view)
    /**
     * The ViewModel is created on first access and scoped to this fragment through the factory.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, HeaderViewModelFactory())
            .get(HeaderViewModel::class.java)
    }

    private var timeListener: TimeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_rush_game_header, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when there is no parent fragment or the parent does not implement
        // TimeListener.
        timeListener = parentFragment as TimeListener
    }

    override fun onDetach() {
        super.onDetach()
        timeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onChange(viewModel.teamPlayersEvent, ::showTeamPlayers)
        onChange(viewModel.opponentTeamPlayersEvent, ::showOpponentPlayers)
        onChange(viewModel.teamScoreEvent, ::showTeamScore)
        onChange(viewModel.opponentTeamScoreEvent, ::showOpponentScore)
        onChange(viewModel.timer, ::showTime)
        onChange(viewModel.timeUp, ::notifyTimeUp)
        onChange(viewModel.teamPointsAccreditEvent) { data ->
            val points = this@HeaderFragment.teamPoints[data.playerPosition]
            // Any status other than CORRECT or INCORRECT leaves the badge unchanged.
            when (data.status) {
                PointsStatus.CORRECT -> points.showCorrect(data.pointsAssigned)
                PointsStatus.INCORRECT -> points.showIncorrect(data.pointsAssigned)
                else -> {}
            }
        }
        onChange(viewModel.opponentTeamPointsAccreditEvent) { data ->
            val points = this@HeaderFragment.opponentTeamPoints[data.playerPosition]
            when (data.status) {
                PointsStatus.CORRECT -> points.showCorrect(data.pointsAssigned)
                PointsStatus.INCORRECT -> points.showIncorrect(data.pointsAssigned)
                else -> {}
            }
        }
    }

    /**
     * The flag's value is ignored, so every emission notifies the parent. Nothing happens while
     * the fragment is detached.
     */
    private fun notifyTimeUp(timeUp: Boolean) {
        timeListener?.timeUp()
    }

    private fun showTime(time: Period) {
        // The period is converted to whole seconds, so 1 minute 5 seconds displays as 65''.
        val seconds = time.toStandardSeconds()
        timeToFinish.text = "${seconds.seconds}''"
    }

    private fun showOpponentScore(score: Int) {
        opponentTeamScoreLabel.text = "$score"
    }

    private fun showTeamScore(score: Int) {
        teamScoreLabel.text = "$score"
    }

    private fun showOpponentPlayers(players: List<HeaderViewModel.PlayerViewData>) {
        // Each entry fills the avatar at its own index. Fewer than two entries leave the remaining
        // avatar as it was, and more than two throw.
        players.forEachIndexed { index, data ->
            opponentTeamMembers[index].show(data.id.toString(), data.name, data.facebookId)
        }
    }

    private fun showTeamPlayers(players: List<HeaderViewModel.PlayerViewData>) {
        players.forEachIndexed { index, data ->
            teamMembers[index].show(data.id.toString(), data.name, data.facebookId)
        }
    }
}
