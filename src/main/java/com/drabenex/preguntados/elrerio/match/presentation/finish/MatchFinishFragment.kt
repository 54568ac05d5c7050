/*
 * Shows the end-of-match screen. It binds both players to the scoreboard. When the results summary
 * arrives, it tracks the finish and runs an ordered Rx sequence of reward animations, then reports
 * onRewardsShown to the view model. When showCollectButton then fires, the collect button fades
 * in. Pressing it plays a sound and shows the interstitial requested in onViewCreated, or closes
 * the activity. onDestroyView releases the ad space and the animation subscriptions.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.applyIfAvailable
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.databinding.FragmentMatchFinishBinding
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.MatchFinishViewModel
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.MatchFinishViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.finish.viewmodel.MatchResultsSummaryViewModel
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class MatchFinishFragment: Fragment(R.layout.fragment_match_finish) {

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentMatchFinishBinding::bind))

    /**
     * Lazy, so the ViewModelProvider lookup first happens in onViewCreated, once the fragment is
     * attached.
     */
    private val viewModel: MatchFinishViewModel by lazy { createViewModel(this) }

    private val analyticsTracker by lazy { createAnalytics() }

    private val soundPlayer by lazy { createSoundPlayer() }

    /**
     * Stays null until showInterstitialAd runs. If it is still null when collect is pressed, the
     * activity closes straight away.
     */
    private var interstitialSpace: AdSpace? = null

    /**
     * Cleared, not disposed, in onDestroyView, so it can still take subscriptions if the view is
     * created again.
     */
    private val subscriptions = CompositeDisposable()

    private fun showInterstitialAd() {
        // The ad space is only requested here. It is shown later, from the collect button.
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.elrerio()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()

        setupCollectButton()

        observePlayers()

        observeResultsSummary()

        observeShowCollectButton()

        showInterstitialAd()
    }

    private fun setupCollectButton() {
        binding.matchFinishCollect.setOnClickListenerWithThrottle {
            soundPlayer.playCollect()

            showInterstitialOrFinish()
        }
    }

    private fun observePlayers() {
        onChange(viewModel.players) { players ->
            bindScoreboardPlayers(players)
        }
    }

    private fun observeResultsSummary() {
        // Each emission of resultsSummary tracks the finish again and replays the whole reward
        // sequence.
        onChange(viewModel.resultsSummary) { model ->
            trackFinish(model.matchResult, model.meScore)

            playRewardsSequence(model)
        }
    }

    private fun observeShowCollectButton() {
        onChange(viewModel.showCollectButton) {
            animateCollectButton()
        }
    }

    private fun trackFinish(matchResult: MatchResult, meScore: Int) {
        analyticsTracker.trackGameFinish(matchResult, meScore)
    }

    private fun playRewardsSequence(model: MatchResultsSummaryViewModel) {
        // Completable.create is lazy, so the layout transition only begins when andThen subscribes
        // to it, that is after the scores' appear() completes.
        val onScreenTransition = playScreenTransition()

        // The arguments to andThen are evaluated while the chain is built. So the score texts, the
        // reward board background and the setReward call happen at once, before the title is set.
        // Only the Completables they return are waited on in order.
        val rewardsSequence = Completable.fromAction { showResultTitle(model.matchResult) }
            .andThen(showScores(model.meScore, model.opponentScore))
            .andThen(onScreenTransition)
            .andThen(showWinnerBadge(model.matchResult))
            .andThen(setRewardBoard(model.matchResult, model.reward))

        // onRewardsShown runs only if every step completes. A step that never completes holds it
        // back.
        val subscription = rewardsSequence.doOnComplete(viewModel::onRewardsShown).subscribe()

        subscriptions.add(subscription)
    }

    // Completes once the layout change to the arranged constraints has finished animating
    private fun playScreenTransition() : Completable {
        // The emitter completes from onTransitionEnd. Until the transition finishes, the winner
        // badge and reward board steps wait.
        return Completable.create { emitter ->
            val transition = createRewardTransition()
                .setStartDelay(200)
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        emitter.onComplete()
                    }
                })

            // beginDelayedTransition has to come before the constraints change, so that the change
            // is captured and animated rather than applied at once.
            TransitionManager.beginDelayedTransition(binding.matchFinishRoot, transition)

            ConstraintSet().run {
                // The target constraints are taken from the arranged layout and applied to the
                // existing root, so the same views move instead of being inflated again.
                clone(requireContext(), R.layout.fragment_match_finish_arranged)
                applyTo(binding.matchFinishRoot)
            }
        }
    }

    private fun createRewardTransition(): TransitionSet {
        // Both children run together. The fade starts 250 ms in and lasts 200 ms, so it ends at
        // 450 ms, the same moment the 450 ms bounds change ends.
        return TransitionSet()
            .addTransition(ChangeBounds().setDuration(450))
            .addTransition(Fade().setStartDelay(250).setDuration(200))
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
    }

    private fun bindScoreboardPlayers(players: Players) {
        val mePlayer = players.mePlayer
        binding.matchFinishScoreboard.meUsername = mePlayer.profile.userName
        binding.matchFinishScoreboard.setMeAvatar(mePlayer.profile.leagueName)

        val opponentPlayer = players.opponentPlayer
        binding.matchFinishScoreboard.opponentUsername = opponentPlayer.profile.userName
        // Unlike the player's own avatar, which takes only the league name, the opponent's avatar
        // also gets the id, user name and Facebook id.
        binding.matchFinishScoreboard.setOpponentAvatar(opponentPlayer.id,
                                                        opponentPlayer.profile.userName,
                                                        opponentPlayer.profile.facebookId,
                                                        opponentPlayer.profile.leagueName)
    }

    private fun showResultTitle(matchResult: MatchResult) {
        // Each MatchResult maps to one title string. The when covers all three values.
        when (matchResult) {
            MatchResult.WON -> setResultTitle(com.drabenex.preguntados.resources.R.string.elrerio_victory)
            MatchResult.TIED -> setResultTitle(com.drabenex.preguntados.resources.R.string.elrerio_draw)
            MatchResult.LOST -> setResultTitle(com.drabenex.preguntados.resources.R.string.elrerio_defeat)
        }
    }

    private fun setResultTitle(@StringRes resId: Int) {
        binding.matchFinishResultTitle.text = getString(resId)
    }

    private fun showScores(meScore: Int, opponentScore: Int): Completable {
        return binding.matchFinishScoreboard.run {
            this.meScore = meScore.toString()
            this.opponentScore = opponentScore.toString()
            // The score texts are set before appear() returns its Completable, so they are already
            // in place when the scoreboard appears.
            appear()
        }
    }

    private fun showWinnerBadge(matchResult: MatchResult): Completable {
        return when (matchResult) {
            MatchResult.WON -> binding.matchFinishScoreboard.pinMeWinnerBadge()
            // A tie pins no badge. An already completed Completable lets the sequence go on at
            // once.
            MatchResult.TIED -> Completable.complete()
            MatchResult.LOST -> binding.matchFinishScoreboard.pinOpponentWinnerBadge()
        }
    }

    private fun setRewardBoard(matchResult: MatchResult, reward: Reward): Completable {
        val isMeWinner = matchResult == MatchResult.WON
        return binding.matchFinishRewardBoard.run {
            // Only WON selects the winner background. TIED and LOST both pass false.
            changeBackgroundFromResult(matchResult == MatchResult.WON)
            setReward(matchResult, reward)
                .doOnComplete { if (isMeWinner) binding.matchFinishRewardRays.play() }
        }
    }

    private fun animateCollectButton() {
        // Fades the button to full opacity over 300 ms, starting 300 ms after the call.
        binding.matchFinishCollect.animate()
            .alpha(1f)
            .setStartDelay(300)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    // Finishes right away when no interstitial is available, otherwise after it is dismissed
    private fun showInterstitialOrFinish() {
        interstitialSpace.applyIfAvailable {
            // The dismiss callback is attached before show(), so closing the ad is what closes the
            // activity.
            onDismiss {
                finishActivity()
            }
            show()
        } ?: finishActivity()
    }

    private fun finishActivity() {
        // If the fragment is no longer attached to an activity, nothing happens.
        activity?.finish()
    }

    override fun onDestroyView() {
        // The ad space is disposed and pending animation subscriptions are cleared before the view
        // is torn down. This keeps their callbacks from touching the released binding.
        interstitialSpace?.dispose()

        subscriptions.clear()

        super.onDestroyView()
    }

    companion object {

        /**
         * The provider is scoped to the fragment, so the factory only runs when the fragment has
         * no stored MatchFinishViewModel yet. Its dependencies all come from
         * ElreRioModule.provider.
         */
        private fun createViewModel(fragment: MatchFinishFragment): MatchFinishViewModel {

            val factory = MatchFinishViewModelFactory(
                ElreRioModule.provider.provideGetPlayers(),
                ElreRioModule.provider.provideMatchEventBus(),
                ElreRioModule.provider.provideRankingEventBus(),
                ElreRioModule.provider.provideMatchRewardMapper()
            )

            return ViewModelProvider(fragment, factory).get(MatchFinishViewModel::class.java)
        }

        private fun createSoundPlayer() = ElreRioModule.provider.provideSoundPlayer()

        private fun createAnalytics() = ElreRioModule.provider.provideElreRioAnalytics()
    }
}
