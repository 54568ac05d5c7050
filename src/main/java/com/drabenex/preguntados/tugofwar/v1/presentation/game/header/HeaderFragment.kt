/*
 * Shows the match header: each side's player avatar and name, both team scores, the remaining time
 * and point feedback. onViewCreated subscribes handlers to the HeaderViewModel streams, and each
 * handler writes straight into the bound views. When time runs out, the parent fragment is told if
 * it implements TimeUpListener. pause and resume only stop and restart updates to the countdown
 * text; ticks keep arriving from the view model either way.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.header

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsStatus
import com.drabenex.preguntados.tugofwar.v1.presentation.game.TimeUpListener

import java.util.Locale

class HeaderFragment : Fragment(), CountDownControls {

    private val playerAvatar: AvatarBraggedView by bind(R.id.avatar_player_1)
    private val playerName: TextView by bind(R.id.name_player_1)
    private val playerPoint: PointsView by bind(R.id.points_player_1)
    private val opponentAvatar: AvatarBraggedView by bind(R.id.avatar_player_2)
    private val opponentName: TextView by bind(R.id.name_player_2)
    private val opponentPoint: PointsView by bind(R.id.points_player_2)
    private val teamScoreLabel: TextView by bind(R.id.team_score)
    private val opponentTeamScoreLabel: TextView by bind(R.id.opponent_team_score)
    private val timeToFinish: TextView by bind(R.id.game_remaining_time_text_view)

    /**
     * Set in onAttach and cleared in onDetach, so time-up is only forwarded while attached to a
     * parent that implements the interface.
     */
    private var timeUpListener: TimeUpListener? = null
    /**
     * While true, timer ticks are dropped instead of shown, so the label stays at its last value.
     */
    private var timePaused: Boolean = false

    companion object {
        private const val REFERRAL_KEY = "referral"
        const val TAG = "HeaderFragment.TAG"
        fun newInstance(referral: String) = HeaderFragment().apply {
            arguments = Bundle().apply {
                putString(REFERRAL_KEY, referral)
            }
        }
    }

    private val viewModel by lazy { createViewModel() }
    /**
     * Falls back to "ladder" when the fragment has no arguments or no referral entry, for example
     * when it was built without newInstance.
     */
    val referralArgument: String get() = arguments?.getString(REFERRAL_KEY) ?: "ladder"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        timeUpListener = parentFragment as? TimeUpListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tug_of_war_game_header, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        timeUpListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The streams are subscribed here, after inflation, because every handler writes to views
        // bound from the inflated layout. This is also the first access, so the lazy view model is
        // created here.
        onChange(viewModel.getTeamPlayersEvent(), ::onTeamPlayersChanged)
        onChange(viewModel.getOpponentTeamPlayersEvent(), ::onOpponentPlayersChanged)
        onChange(viewModel.getTeamScoreEvent(), ::onTeamScoreChanged)
        onChange(viewModel.getOpponentTeamScoreEvent(), ::onOpponentScoreChanged)
        onChange(viewModel.getTimer(), ::onTimerTick)
        onChange(viewModel.getTimeUp(), ::onTimeUp)
        onChange(viewModel.getTeamPointsAccreditEvent(), ::onTeamPointsAccredited)
        onChange(viewModel.getOpponentTeamPointsAccreditEvent(), ::onOpponentPointsAccredited)
    }

    private fun onTeamPlayersChanged(players: List<HeaderViewModel.PlayerViewData>) {
        renderTeamPlayers(players)
    }

    private fun onOpponentPlayersChanged(players: List<HeaderViewModel.PlayerViewData>) {
        renderOpponentPlayers(players)
    }

    private fun onTeamScoreChanged(onChange: Int) {
        setTeamScore(onChange)
    }

    private fun onOpponentScoreChanged(onChange: Int) {
        setOpponentTeamScore(onChange)
    }

    private fun onTimerTick(time: Period) {
        if (!timePaused) {
            // Locale.US keeps the digits Western. For example, 42 seconds is shown as 42''.
            timeToFinish.text = String.format(Locale.US, "%d''", time.asSeconds())
        }
    }

    private fun onTimeUp(timeUp: Boolean) {
        // The label is set to 0'' and the parent is notified whatever the flag's value, even while
        // paused.
        timeToFinish.text = String.format(Locale.US, "%d''", 0)
        timeUpListener?.timeUp()
    }

    private fun onTeamPointsAccredited(viewData: HeaderViewModel.PointsData) {
        when (viewData.status) {
            PointsStatus.CORRECT -> playerPoint.showCorrect(viewData.pointsAssigned)
            PointsStatus.INCORRECT -> playerPoint.showIncorrect(viewData.pointsAssigned)
        }
    }

    private fun onOpponentPointsAccredited(viewData: HeaderViewModel.PointsData) {
        when (viewData.status) {
            PointsStatus.CORRECT -> opponentPoint.showCorrect(viewData.pointsAssigned)
            PointsStatus.INCORRECT -> opponentPoint.showIncorrect(viewData.pointsAssigned)
        }
    }

    private fun createViewModel(): HeaderViewModel {
        val viewModelFactory = HeaderViewModelFactory()
        // Providing from this fragment scopes the view model to it, so it survives configuration
        // changes.
        return ViewModelProvider(this, viewModelFactory).get(HeaderViewModel::class.java)
    }

    private fun renderOpponentPlayers(players: List<HeaderViewModel.PlayerViewData>) {
        // Each player overwrites the same views, so the last one in the list is what stays on
        // screen. An empty list leaves the previous content.
        players.forEach { player ->
            bindPlayerAvatar(player, opponentAvatar, false)
            opponentName.text = player.name
        }
    }

    private fun renderTeamPlayers(players: List<HeaderViewModel.PlayerViewData>) {
        players.forEach { player ->
            bindPlayerAvatar(player, playerAvatar, true)
            playerName.text = player.name
        }
    }

    private fun bindPlayerAvatar(viewData: HeaderViewModel.PlayerViewData, avatarBraggedView: AvatarBraggedView, currentUser: Boolean) {
        if (currentUser) {
            // The local user's avatar needs only the brag id. Other players are described in full
            // from the view data.
            avatarBraggedView.showCurrentUser(viewData.bragId)
        } else avatarBraggedView.showFor(viewData.id.toString(), viewData.name, viewData.facebookId, viewData.photoUrl, viewData.bragId)
    }

    private fun setOpponentTeamScore(score: Int) {
        opponentTeamScoreLabel.text = score.toString()
    }

    private fun setTeamScore(score: Int) {
        teamScoreLabel.text = score.toString()
    }

    override fun pause() {
        timePaused = true
    }

    override fun resume() {
        timePaused = false
    }
}
