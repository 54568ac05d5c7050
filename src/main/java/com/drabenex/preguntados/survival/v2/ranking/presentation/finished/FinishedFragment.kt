/*
 * Shows the end-of-season ranking screen. On view creation it starts the confetti, wires the
 * collect button and subscribes to each of the view model's events; those events fill the ranking
 * list, the player's position, the rewards and the tier medal, or open a blocking error dialog.
 * Tapping collect disables the button and asks the view model to collect. On success the collect
 * confetti plays, and when it ends the screen navigates to the lobby. Confirming any error dialog
 * leaves the feature.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward
import com.drabenex.preguntados.survival.v2.ranking.presentation.finished.reward.PlayerRewardView
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingPlayerViewData
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingView
import com.drabenex.preguntados.resources.R as ResourcesR

class FinishedFragment : Fragment(R.layout.fragment_survival_ranking_finished_v2) {

    private val collectButton: TextButton by bind(R.id.survival_collect_button)
    private val playerPositionTextView: TextView by bind(R.id.player_position_text)
    private val rewardsView: PlayerRewardView by bind(R.id.player_rewards)
    private val positionContainer: View by bind(R.id.player_position_container)
    private val medalImage: ImageView by bind(R.id.survival_player_position_medal_icon)
    private val rankingView: RankingView by bind(R.id.survival_ranking_view)
    private val confettiAnimation: LottieAnimationView by bind(R.id.survival_confetti)
    private val confettiCollectAnimation: LottieAnimationView by bind(R.id.survival_confetti_collect_animation)

    /**
     * Assigned in onViewCreated before any observer is registered, so a loading event can never
     * reach it uninitialized.
     */
    private lateinit var loadingAlert: Dialog

    /**
     * Built on first access, which happens in onViewCreated's onChange calls; createViewModel uses
     * requireContext, which throws if the fragment is not attached.
     */
    private val viewModel: FinishedViewModel by lazy {
        createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the loadingIsVisible observer is registered, because that observer
        // uses the dialog.
        loadingAlert = createLoadingAlert(requireContext())
        confettiAnimation.playAnimation()
        // The listener is attached before any collect success can start the animation; otherwise
        // the animation's end would not lead to the lobby.
        observeCollectAnimation()
        collectButton.setOnClickListener { onCollectClick() }
        onChange(viewModel.players) { onPlayersChanged(it) }
        onChange(viewModel.currentPlayerPosition) { onPlayerPositionChanged(it) }
        onChange(viewModel.currentPlayerRewards) { onPlayerRewardsChanged(it) }
        onChange(viewModel.collectSuccess) { onCollectSuccess(it) }
        onChange(viewModel.noRankingError) { onNoRankingError(it) }
        onChange(viewModel.playerNotFoundError) { onPlayerNotFoundError(it) }
        onChange(viewModel.collectError) { onCollectError(it) }
        onChange(viewModel.loadingIsVisible) { onLoadingVisibilityChanged(it) }
    }

    /**
     * Shows or dismisses the one dialog created in onViewCreated.
     */
    private fun onLoadingVisibilityChanged(isVisible: Boolean) =
        when (isVisible) {
            true -> loadingAlert.show()
            false -> loadingAlert.dismiss()
        }

    private fun onNoRankingError(error: GameErrorHandler.GameErrorData) =
        buildErrorDialog(error).show()

    private fun onPlayerNotFoundError(error: GameErrorHandler.GameErrorData) =
        buildErrorDialog(error).show()

    private fun onCollectError(error: GameErrorHandler.GameErrorData) =
        buildErrorDialog(error).show()

    /**
     * Disabled so that repeated taps do not send more collect requests. Nothing in this file
     * re-enables it; after a collect error, the error dialog leads out of the feature.
     */
    private fun onCollectClick() {
        collectButton.isEnabled = false
        viewModel.collect()
    }

    private fun playCollectAnimation() {
        confettiCollectAnimation.playAnimation()
    }

    /**
     * The Boolean is not read, so any emission plays the collect animation.
     */
    private fun onCollectSuccess(success: Boolean) {
        playCollectAnimation()
    }

    private fun observeCollectAnimation() {
        confettiCollectAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Navigation waits for the collect animation to finish; requireActivity throws if the
            // fragment has been detached by then.
            override fun onAnimationEnd(animation: Animator) {
                Navigation.goToLobbyFrom(requireActivity())
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }


    /**
     * A tier with exactly one reward uses the single layout; for example, three rewards go to
     * showMultipleRewards. In both cases the tier's medal is then shown.
     */
    private fun onPlayerRewardsChanged(reward: TierReward) {
        if (reward.hasSingleReward()) {
            rewardsView.showSingleReward(reward.rewards.first())
        } else {
            rewardsView.showMultipleRewards(reward.rewards)
        }
        showTierMedal(reward.name)
    }

    private fun showTierMedal(tier: Tier) {
        when (tier) {
            Tier.GOLD -> medalImage.setImageResource(R.drawable.survival_gold_medal)
            Tier.SILVER -> medalImage.setImageResource(R.drawable.survival_silver_medal)
            Tier.BRONZE -> medalImage.setImageResource(R.drawable.survival_bronze_medal)
            Tier.STONE -> medalImage.setImageResource(R.drawable.survival_stone_medal)
        }
        // The position container becomes visible only once rewards arrive, even if the position
        // text was already set.
        positionContainer.visibility = View.VISIBLE
    }

    private fun TierReward.hasSingleReward() = rewards.size == 1

    private fun onPlayerPositionChanged(playerPosition: PlayerPosition) {
        playerPositionTextView.text = playerPosition.position.toString()
    }

    private fun onPlayersChanged(players: PlayerPositions) {
        // The rows keep the order of the ranking's positions, and the session player's id is
        // passed alongside them.
        rankingView.bind(players.mapToViewData(), sessionConfiguration().getPlayerId())
    }

    /**
     * The factory gets the application context rather than the fragment's. ViewModelProvider keyed
     * on this fragment returns the same instance while the fragment's ViewModelStore is kept.
     */
    private fun createViewModel(): FinishedViewModel {
        val factory =
            FinishedViewModelFactory(
                requireContext().applicationContext,
                sessionConfiguration()
            )
        return ViewModelProvider(this, factory).get(FinishedViewModel::class.java)
    }

    /**
     * Each position becomes one row, and its score is unwrapped to its raw value.
     */
    private fun PlayerPositions.mapToViewData(): List<RankingPlayerViewData> = positions.map {
        RankingPlayerViewData(
            it.player.id,
            it.position,
            it.player.name,
            it.player.facebookId,
            RankingPlayerViewData.ScoreViewData(it.score.value),
            it.tier,
            it.bragId
        )
    }

    /**
     * The message is the connection-error text followed by " <code label>: <code>"; for example,
     * code 5 ends the message with ": 5". The dialog cannot be cancelled, so the only way out is
     * the positive button.
     */
    private fun buildErrorDialog(error: GameErrorHandler.GameErrorData) =
        AlertDialogBuilder(requireActivity())
            .withTitle(getString(ResourcesR.string.error))
            .withMessage(
                getString(ResourcesR.string.survival_error_connection)
                        + " ${getString(ResourcesR.string.code)}: ${error.code}"
            )
            .withPositiveButton { onErrorDialogConfirmed() }
            .create().apply { setCancelable(false) }

    private fun onErrorDialogConfirmed() {
        leave()
    }

    private fun leave() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let { Navigation.leaveFeature(it) }
    }
}
