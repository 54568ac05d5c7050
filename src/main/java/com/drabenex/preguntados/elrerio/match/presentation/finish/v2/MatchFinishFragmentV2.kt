/*
 * Runs the end-of-match screen: once its view exists it wires the collect button, observes the
 * view model's players, results summary and collect-button flag, and requests a fullscreen
 * interstitial. Each results summary starts an Rx Completable chain that shows the result title,
 * fills and reveals the scores, animates the layout into an arranged constraint set, pins the
 * winner badge and plays the reward board, then calls the view model's onRewardsShown. A tap on
 * collect plays a sound, shows the interstitial when one is available and routes out after it is
 * dismissed, or routes out at once. Ad observers and the chain subscription are released when the
 * view is destroyed.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v2

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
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
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchFinishViewModel
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchFinishViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchResultsSummaryViewModel
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchRewardMapper
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.widget.MatchFinishScoreboard
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardBoardView
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardRaysView
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.widgets.design.aqua.AquaButton
import com.drabenex.preguntados.widgets.extensions.setOnClickListenerWithThrottle
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

class MatchFinishFragmentV2 : Fragment(R.layout.fragment_match_finish_v2) {

    /**
     * Built on first access, so it must not be touched before the fragment is attached;
     * ViewModelProviders returns the same instance for this fragment across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            MatchFinishViewModelFactory(
                ElreRioModule.provider.provideGetPlayers(),
                ElreRioModule.provider.provideMatchEventBus(),
                ElreRioModule.provider.provideRankingEventBus(),
                ElreRioModule.provider.provideObserveOpponentReaction(),
                ElreRioModule.provider.providePlayerReactionPublisher(),
                TogglesModule.getTogglesService(),
                MatchRewardMapper()
            )
        ).get(MatchFinishViewModel::class.java)
    }

    private val analyticsTracker by lazy { ElreRioModule.provider.provideElreRioAnalytics() }
    private val audioPlayer by lazy { AudioPlayer(requireContext()) }
    private val matchFinishExitRouter by lazy { ElreRioModule.provider.provideMatchFinishExitRouter() }

    /**
     * Stays null until loadInterstitial runs; showInterstitialThenExit exits directly while it is
     * null.
     */
    private var interstitialSpace: AdSpace? = null
    /**
     * Holds the results-sequence subscription so it can be cleared with the view.
     */
    private val subscriptions = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()
        bindCollectButton()
        observePlayers()
        observeResultsSummary()
        observeShowCollectButton()
        // Requested here, before any tap, so the ad can load while the results sequence plays.
        loadInterstitial()
    }

    /**
     * Both the ad callbacks and the sequence steps call requireView, so they are detached before
     * the view goes away.
     */
    override fun onDestroyView() {
        interstitialSpace?.clearObservers()
        subscriptions.clear()
        super.onDestroyView()
    }

    private fun bindCollectButton() {
        val collectButton = requireView().requireViewById<AquaButton>(R.id.matchFinishCollect)
        // Throttled so rapid repeat taps do not replay the sound or show the ad twice.
        collectButton.setOnClickListenerWithThrottle {
            audioPlayer.playCollect()
            showInterstitialThenExit()
        }
    }

    private fun loadInterstitial() {
        // The tracking properties are set on the space inside this builder block.
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.elrerio()
        }
    }

    private fun observePlayers() {
        onChange(viewModel.players) { bindPlayers(it) }
    }

    /**
     * Fills both sides of the scoreboard from the profiles; only the opponent avatar call also
     * receives the player's id.
     */
    private fun bindPlayers(players: Players) {

        requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard).apply {

            with(players.mePlayer.profile) {
                meUsername = userName
                setMeAvatar(userName, facebookId, leagueName)
            }

            with(players.opponentPlayer.profile) {
                opponentUsername = userName
                setOpponentAvatar(players.opponentPlayer.id, userName, facebookId, leagueName)
            }
        }
    }

    private fun observeResultsSummary() {
        // Every emission tracks the finish and starts a new sequence, so a second emission adds a
        // second chain next to the first.
        onChange(viewModel.resultsSummary) {
            trackGameFinish(it.matchResult, it.meScore)
            playResultsSequence(it)
        }
    }

    private fun observeShowCollectButton() {
        onChange(viewModel.showCollectButton) { animateCollectButton() }
    }

    /**
     * Fades to full opacity after a 300 ms delay over 300 ms, so it is fully shown about 600 ms
     * after the flag fires.
     */
    private fun animateCollectButton() {
        val collectButton = requireView().requireViewById<AquaButton>(R.id.matchFinishCollect)
        collectButton.animate()
            .alpha(1f)
            .setStartDelay(300L)
            .setDuration(300L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * If interstitialSpace is null or applyIfAvailable yields null, the elvis branch exits at
     * once; otherwise exit waits for the ad's dismissal.
     */
    private fun showInterstitialThenExit() {
        interstitialSpace?.applyIfAvailable {
            onDismiss { exitScreen() }
            show()
        } ?: exitScreen()
    }

    private fun exitScreen() {
        matchFinishExitRouter(this)
    }

    private fun playResultsSequence(resultsSummary: MatchResultsSummaryViewModel) {

        fun showResultTitle(matchResult: MatchResult) {

            fun setResultTitleText(resId: Int) {
                requireView().requireViewById<TextView>(R.id.matchFinishResultTitle).text =
                    getString(resId)
            }
            // Used as an expression, so the when must cover all three results.
            return when (matchResult) {
                MatchResult.WON -> setResultTitleText(R.string.elrerio_victory)
                MatchResult.TIED -> setResultTitleText(R.string.elrerio_draw)
                MatchResult.LOST -> setResultTitleText(R.string.elrerio_defeat)
            }
        }

        // andThen subscribes each step only after the previous completes, but showScores,
        // showWinnerBadge and createRewardSequence are called while the chain is built, so their
        // direct effects (score texts, reward board background) happen immediately. For a win:
        // victory title, scores appear, layout transition, own badge, rays and reward board, then
        // onRewardsShown.
        val sequence =
            Completable.fromAction { showResultTitle(resultsSummary.matchResult) }
                .andThen(
                    showScores(
                        resultsSummary.meScore,
                        resultsSummary.opponentScore
                    )
                )
                .andThen(createPlayScreenTransition())
                .andThen(showWinnerBadge(resultsSummary.matchResult))
                .andThen(
                    createRewardSequence(
                        resultsSummary.matchResult,
                        resultsSummary.reward
                    )
                )
                .subscribe(viewModel::onRewardsShown)

        // Added so onDestroyView can dispose the chain mid-sequence.
        subscriptions.add(sequence)
    }

    /**
     * Completes only when the transition's end callback fires; beginDelayedTransition must run
     * before the constraints change so it captures the start state.
     */
    private fun createPlayScreenTransition(): Completable =
        Completable.create { emitter ->
            TransitionManager.beginDelayedTransition(
                requireView().requireViewById<ConstraintLayout>(R.id.matchFinishRoot),
                createScreenTransition()
                    .setStartDelay(200L)
                    .addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            emitter.onComplete()
                        }
                    })
            )
            // Applying the arranged layout's constraints to the root is the change the delayed
            // transition animates.
            ConstraintSet().run {
                clone(requireContext(), R.layout.fragment_match_finish_v2_arranged)
                applyTo(requireView().requireViewById<ConstraintLayout>(R.id.matchFinishRoot))
            }
        }

    /**
     * Run together, ChangeBounds spans 0–450 ms and Fade 250–450 ms, so both end at the same
     * moment.
     */
    private fun createScreenTransition(): TransitionSet {
        return TransitionSet()
            .addTransition(ChangeBounds().setDuration(450L))
            .addTransition(Fade().setStartDelay(250L).setDuration(200L))
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
    }

    /**
     * Texts are set before appear() so the numbers are in place when the returned animation runs.
     */
    private fun showScores(meScore: Int, opponentScore: Int): Completable {

        requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard).apply {
            this.meScore = meScore.toString()
            this.opponentScore = opponentScore.toString()
        }
        return requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard)
            .appear()
    }

    private fun showWinnerBadge(matchResult: MatchResult): Completable {
        return when (matchResult) {
            MatchResult.WON -> requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard)
                .pinMeWinnerBadge()
            // A tie has no winner, so the chain moves straight to the rewards.
            MatchResult.TIED -> Completable.complete()
            MatchResult.LOST -> requireView().requireViewById<MatchFinishScoreboard>(R.id.matchFinishScoreboard)
                .pinOpponentWinnerBadge()
        }
    }

    private fun createRewardSequence(matchResult: MatchResult, reward: Reward): Completable {
        // Only a win changes the background choice and triggers the rays; ties and losses are
        // treated alike here.
        val won = matchResult == MatchResult.WON

        val rewardBoard = requireView().requireViewById<RewardBoardView>(R.id.matchFinishRewardBoard)
        // Runs while the chain is being built, before the title and scores are shown.
        rewardBoard.changeBackgroundFromResult(won)

        // setReward's result is passed through toFlowable and fromPublisher, so this step
        // completes when the board's reward animation does.
        return Completable.fromPublisher(rewardBoard
            .setReward(matchResult, reward)
            .doOnSubscribe {
                // The rays start when the reward step is subscribed, after the badge step, and
                // only for a win.
                if (won) {
                    requireView().requireViewById<RewardRaysView>(R.id.matchFinishRewardRays).play()
                }
            }.toFlowable<Unit>())
    }

    private fun trackGameFinish(matchResult: MatchResult, meScore: Int) {
        // Sends the result with only the player's own score.
        analyticsTracker.trackGameFinish(matchResult, meScore)
    }
}
