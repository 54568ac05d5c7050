/*
 * Shows the end of a tug-of-war match: both sides' players and scores, a victory, defeat or draw
 * title with animations, an optional reward with a collect button, and an interstitial ad before
 * the hosting activity closes. onViewCreated first finds every view, then connects each
 * FinishGameViewModel stream to a handler through onChange, and last preloads the interstitial.
 * After that the view model drives the screen. Its result streams choose the title and the
 * animations, its reward stream shows the reward panel, and its interstitial stream shows the
 * preloaded ad. The activity finishes when that ad is dismissed, or straight away when no ad is
 * available.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.applyIfAvailable
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.design.rays.Rays
import com.drabenex.preguntados.tugofwar.v1.Sounds
import com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim.looseScale
import com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim.shineRotate
import com.drabenex.preguntados.tugofwar.v1.presentation.finish.anim.winScale
import com.drabenex.preguntados.tugofwar.v1.presentation.finish.reward.RewardView
import com.drabenex.preguntados.tugofwar.v1.presentation.views.TugOfWarPlayerView

class FinishGameFragment : Fragment() {

    /**
     * The view model is built on first access, which is the first onChange call in onViewCreated,
     * so it exists before any binding happens.
     */
    private val viewModel: FinishGameViewModel by lazy { createViewModel() }

    private lateinit var teamMemberView: TugOfWarPlayerView
    private lateinit var opponentTeamMemberView: TugOfWarPlayerView
    private lateinit var title: TextView
    private lateinit var teamShine: Rays
    private lateinit var opponentTeamShine: Rays
    private lateinit var teamContainer: ConstraintLayout
    private lateinit var opponentTeamContainer: ConstraintLayout

    private lateinit var teamScore: TextView
    private lateinit var opponentTeamScore: TextView

    private lateinit var rewardsContainer: View
    private lateinit var rewardsDecoration: View
    private lateinit var rewardView: RewardView
    private lateinit var rewardTitle: TextView
    private lateinit var collectButton: TextButton

    /**
     * Set by loadInterstitial, then read when the interstitial stream fires. It stays null until
     * the view has been created.
     */
    private var interstitialSpace: AdSpace? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tug_of_war_finish_game, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the ad space's observers when the fragment is destroyed, so the dismiss callback
        // can no longer call finishActivity on this fragment.
        interstitialSpace?.clearObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses !!, so if an id is missing from the layout the app crashes here instead
        // of failing later on a lateinit field.
        teamMemberView = view.findViewById(R.id.player_1)!!
        opponentTeamMemberView = view.findViewById(R.id.player_3)!!
        title = view.findViewById(R.id.title)!!
        teamShine = view.findViewById(R.id.team_blue_shine)!!
        opponentTeamShine = view.findViewById(R.id.team_red_shine)!!
        teamContainer = view.findViewById(R.id.blue_team_container)!!
        opponentTeamContainer = view.findViewById(R.id.red_team_container)!!

        teamScore = view.findViewById(R.id.team_blue_score)!!
        opponentTeamScore = view.findViewById(R.id.team_red_score)!!

        rewardsContainer = view.findViewById(R.id.rewards_container)!!
        rewardsDecoration = view.findViewById(R.id.rewards_decoration)!!
        rewardView = view.findViewById(R.id.reward)!!
        rewardTitle = view.findViewById(R.id.rewards_title)!!
        collectButton = view.findViewById(R.id.collect_button)!!

        // Every binding is registered before loadInterstitial runs. This means the interstitial
        // handler can fire before the ad has finished preloading, and in that case it falls back
        // to finishing the activity.
        onChange(viewModel.teamPlayers, ::bindTeamPlayers)
        onChange(viewModel.opponentTeamPlayers, ::bindOpponentTeamPlayers)
        onChange(viewModel.teamScore, ::updateTeamScore)
        onChange(viewModel.opponentTeamScore, ::updateOpponentTeamScore)
        onChange(viewModel.interstitial, ::onInterstitialChanged)
        onChange(viewModel.reward, ::onRewardChanged)
        onChange(viewModel.gameWon, ::onGameWon)
        onChange(viewModel.gameLost, ::onGameLost)
        onChange(viewModel.gameDraw, ::onGameDraw)

        collectButton.setOnClickListener(::onCollectClicked)

        // Preloading here gives the ad time to load while the results are on screen.
        loadInterstitial()
    }

    private fun createViewModel(): FinishGameViewModel {
        return ViewModelProvider(this, FinishGameViewModelFactory())
            .get(FinishGameViewModel::class.java)
    }

    /**
     * The Boolean is not read; any emission on gameLost runs the defeat animation. The opponent's
     * shine is shown and rotated, their container grows and ours shrinks.
     */
    private fun onGameLost(result: Boolean) {
        opponentTeamShine.visibility = View.VISIBLE
        opponentTeamShine.shineRotate()
        opponentTeamContainer.winScale()
        teamContainer.looseScale()
        title.setText(R.string.elrerio_defeat)
    }

    /**
     * A draw only changes the title. No shine or scaling runs.
     */
    private fun onGameDraw(result: Boolean) {
        title.setText(R.string.elrerio_draw)
    }

    private fun onCollectClicked(view: View) {
        Sounds.playClickButton()
        viewModel.collect()
        // Disabling the button after the first tap stops further taps from calling
        // viewModel.collect again.
        collectButton.isEnabled = false
    }

    /**
     * Entry 0 is bound with bindAsYou and every later entry with bind. All entries go to the same
     * teamMemberView. For an empty list nothing is bound.
     */
    private fun bindTeamPlayers(players: List<FinishGameViewModel.PlayerViewData>) {
        players.forEachIndexed { index: Int, data: FinishGameViewModel.PlayerViewData ->
            if (isFirstPlayer(index)) {
                teamMemberView.bindAsYou(
                    TugOfWarPlayerView.PlayerViewData(
                        data.userId,
                        data.name,
                        data.facebookId,
                        data.photoUrl,
                        data.bragId
                    )
                )
            } else {
                teamMemberView.bind(
                    TugOfWarPlayerView.PlayerViewData(
                        data.userId,
                        data.name,
                        data.facebookId,
                        data.photoUrl,
                        data.bragId
                    )
                )
            }
        }
    }

    /**
     * Every entry is bound with bind to the single opponentTeamMemberView. No entry is treated as
     * the local player.
     */
    private fun bindOpponentTeamPlayers(players: List<FinishGameViewModel.PlayerViewData>) {
        players.forEach { data: FinishGameViewModel.PlayerViewData ->
            opponentTeamMemberView.bind(
                TugOfWarPlayerView.PlayerViewData(
                    data.userId,
                    data.name,
                    data.facebookId,
                    data.photoUrl,
                    data.bragId
                )
            )
        }
    }

    private fun updateTeamScore(score: Int) {
        teamScore.text = score.toString()
    }

    private fun updateOpponentTeamScore(score: Int) {
        opponentTeamScore.text = score.toString()
    }

    /**
     * The show value is not read. Any emission starts the ad-then-finish path.
     */
    private fun onInterstitialChanged(show: Boolean) {
        showInterstitialThenFinish()
    }

    private fun onRewardChanged(data: FinishGameViewModel.RewardViewData) {
        showReward(data)
    }

    private fun onGameWon(result: Boolean) {
        teamShine.visibility = View.VISIBLE
        teamShine.shineRotate()
        teamContainer.winScale()
        opponentTeamContainer.looseScale()
        title.setText(R.string.elrerio_victory)
    }

    private fun showInterstitialThenFinish() {
        // Without an available ad the activity is closed right away
        val isShowing = interstitialSpace.applyIfAvailable { showInterstitial(this) }
        if (isShowing == null) finishActivity()
    }

    private fun showInterstitial(adSpace: AdSpace) {
        // The dismiss listener is attached before show, so a dismissal that happens quickly is not
        // missed.
        adSpace.onDismiss(::onInterstitialDismissed)
        adSpace.show()
    }

    private fun onInterstitialDismissed() {
        finishActivity()
    }

    private fun finishActivity() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    private fun loadInterstitial() {
        // configureInterstitial is passed as the configuration callback for the "interstitial_v2"
        // space.
        interstitialSpace = fullscreenAdSpace("interstitial_v2", ::configureInterstitial)
        interstitialSpace?.preload()
    }

    private fun configureInterstitial(adSpaceConfigurator: FullscreenAdSpaceConfigurator) {
        with(adSpaceConfigurator) {
            // Sets the tug-of-war tracking properties as the configurator's
            // customTrackingProperties.
            InterstitialTrackingProperties.tugOfWar().run { customTrackingProperties = this }
        }
    }

    fun isFirstPlayer(index: Int): Boolean {
        return index == 0
    }
    /**
     * The reward panel is hidden until the reward stream emits. The title, container and
     * decoration are then shown, and the view is bound and made visible.
     */
    fun showReward(data: FinishGameViewModel.RewardViewData) {
        rewardTitle.visibility = View.VISIBLE
        rewardsContainer.visibility = View.VISIBLE
        rewardsDecoration.visibility = View.VISIBLE
        rewardView.bind(data.toRewardViewData())
        rewardView.visibility = View.VISIBLE
    }

    /**
     * Only the amount is copied into RewardView.Data.
     */
    fun FinishGameViewModel.RewardViewData.toRewardViewData(): RewardView.Data {
        return RewardView.Data(this.amount)
    }
}
