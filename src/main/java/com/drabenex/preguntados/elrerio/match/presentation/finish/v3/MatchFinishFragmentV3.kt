/*
 * Runs the end-of-match screen: it binds both players' profiles, plays a chained animation of
 * result title, scores, layout transition, winner badge and reward board, and fades in a collect
 * button. Data comes from three view-model streams watched with onChange. The results summary both
 * reports analytics and starts the animation chain, whose completion is reported back through
 * onRewardsShown. A collect click plays a sound, then shows an interstitial whose dismissal exits
 * the screen, or exits at once when no ad is available. The animation subscription and the ad
 * observers are released in onDestroyView.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v3

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.StringRes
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
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.applyIfAvailable
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchFinishViewModel
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchFinishViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchResultsSummaryViewModel
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.viewmodel.MatchRewardMapper
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.widgets.extensions.setOnClickListenerWithThrottle
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_match_finish_v3.*

class MatchFinishFragmentV3 : Fragment(R.layout.fragment_match_finish_v3) {

    // Scoped to this fragment through ViewModelProviders; being lazy, the factory and its provider
    // dependencies are only built on first access, which happens in onViewCreated.
    private val viewModel: MatchFinishViewModel by lazy {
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
    private val matchFinishExitRouter by lazy { ElreRioModule.provider.provideMatchFinishExitRouter() }
    // Lazy because requireContext needs an attached fragment; it is first touched on a collect
    // click.
    private val audioPlayer by lazy { AudioPlayer(requireContext()) }

    // Stays null until setupInterstitial runs; showInterstitialOrExit treats null the same as an
    // unavailable ad.
    private var interstitialSpace: AdSpace? = null
    // Holds the results-sequence subscriptions so a chain still animating when the view goes away
    // is disposed and never calls onRewardsShown.
    private val subscriptions = CompositeDisposable()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        disallowBackBehavior()
        setupCollectButton()
        observePlayers()
        observeResultsSummary()
        observeShowCollectButton()
        setupInterstitial()
    }

    private fun setupInterstitial() {
        interstitialSpace = fullscreenAdSpace(
            "interstitial_v2",
            InterstitialConfigurator
        )
    }

    private fun setupCollectButton() {
        matchFinishCollect.setOnClickListenerWithThrottle {
            audioPlayer.playCollect()
            showInterstitialOrExit()
        }
    }

    private fun observePlayers() {
        onChange(viewModel.players) { players ->
            bindPlayers(players)
        }
    }

    private fun observeResultsSummary() {
        // Each emission tracks the finish and starts its own sequence; a second emission would
        // start a second chain alongside the first, both held in subscriptions.
        onChange(viewModel.resultsSummary) { resultsSummary ->
            trackGameFinish(resultsSummary.matchResult, resultsSummary.meScore)
            playResultsSequence(resultsSummary)
        }
    }

    private fun observeShowCollectButton() {
        onChange(viewModel.showCollectButton) {
            animateCollectButton()
        }
    }

    // Every argument to andThen is evaluated while the chain is built, so the score text and the
    // reward-board background are set immediately. Only the work inside each returned Completable
    // waits for the previous step, and the title text is set when the chain is subscribed.
    private fun playResultsSequence(resultsSummary: MatchResultsSummaryViewModel) {
        val completeResultsSequence = Completable.fromAction {
            showResultTitle(resultsSummary.matchResult)
        }
            .andThen(showScores(resultsSummary.meScore, resultsSummary.opponentScore))
            .andThen(createPlayScreenTransitionCompletable())
            .andThen(pinResultBadge(resultsSummary.matchResult))
            .andThen(showRewardBoard(resultsSummary.matchResult, resultsSummary.reward))

        // Runs only after the reward-board step completes, that is, after the whole chain.
        fun notifyRewardsShown() {
            viewModel.onRewardsShown()
        }

        subscriptions.add(
            completeResultsSequence
                .subscribe(::notifyRewardsShown)
        )
    }

    private fun bindPlayers(players: Players) {
        bindMePlayer(players.mePlayer.profile)
        // Only the opponent avatar takes the player id; the local avatar is built from the profile
        // alone.
        bindOpponentPlayer(players.opponentPlayer.id, players.opponentPlayer.profile)
    }

    private fun bindOpponentPlayer(opponentId: String, opponentProfile: Profile) {
        matchFinishScoreboard.opponentUsername = opponentProfile.userName

        matchFinishScoreboard.setOpponentAvatar(
            opponentId,
            opponentProfile.userName,
            opponentProfile.facebookId,
            opponentProfile.leagueName
        )
    }

    private fun bindMePlayer(meProfile: Profile) {
        matchFinishScoreboard.meUsername = meProfile.userName

        matchFinishScoreboard.setMeAvatar(
            meProfile.userName,
            meProfile.facebookId,
            meProfile.leagueName
        )
    }

    private fun showResultTitle(matchResult: MatchResult) {
        // The when is exhaustive over the three results, so a new MatchResult value would fail to
        // compile here.
        when (matchResult) {
            MatchResult.WON -> setResultTitleText(R.string.elrerio_victory)
            MatchResult.TIED -> setResultTitleText(R.string.elrerio_draw)
            MatchResult.LOST -> setResultTitleText(R.string.elrerio_defeat)
        }
    }

    private fun setResultTitleText(@StringRes textRes: Int) {
        matchFinishResultTitle.text = getString(textRes)
    }

    private fun trackGameFinish(matchResult: MatchResult, meScore: Int) {
        analyticsTracker.trackGameFinish(matchResult, meScore)
    }

    // Deferred with Completable.create, so the transition starts only when the chain reaches this
    // step. beginDelayedTransition must run before arrangeScreenAfterTransition: it records the
    // current layout, and the constraint change applied afterwards is what gets animated. The
    // emitter completes in onTransitionEnd, which lets the badge step start.
    private fun createPlayScreenTransitionCompletable() =
        Completable.create { emitter ->
            beginScreenTransition()
                .setStartDelay(ANIMATION_DELAY)
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        emitter.onComplete()
                    }
                }).also {
                    TransitionManager.beginDelayedTransition(
                        matchFinishRoot,
                        it
                    )
                }

            arrangeScreenAfterTransition()
        }

    private fun arrangeScreenAfterTransition() {
        ConstraintSet().apply {
            // Copies only the constraints of the arranged layout onto the existing root, so the
            // same views move into their new positions.
            clone(requireContext(), R.layout.fragment_match_finish_v3_arranged)
            applyTo(matchFinishRoot)
        }
    }

    private fun beginScreenTransition() =
        createScreenTransition()


    // The background changes as soon as this method is called while the chain is built. The rays
    // start only when the reward Completable is subscribed, after the badge step. The step
    // completes when the flowable converted from setReward completes.
    private fun showRewardBoard(matchResult: MatchResult, reward: Reward): Completable {
        val meIsWinner = matchResult == MatchResult.WON
        return matchFinishRewardBoard.run {
            changeBackgroundFromResult(meIsWinner)

            Completable.fromPublisher(setReward(matchResult, reward)
                .doOnSubscribe {
                    showRaysIfMeIsWinner(meIsWinner)
                }.toFlowable<Unit>())
        }
    }

    private fun showRaysIfMeIsWinner(meIsWinner: Boolean) {
        if (meIsWinner) {
            matchFinishRewardRays.play()
        }
    }

    // The button's visible state comes only from this alpha animation, which runs 300 ms after the
    // event and lasts 300 ms.
    private fun animateCollectButton() {
        matchFinishCollect.animate()
            .alpha(1F)
            .setStartDelay(COLLECT_BUTTON_ANIMATION_DELAY)
            .setDuration(COLLECT_BUTTON_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun showInterstitialOrExit() {
        // A null result from applyIfAvailable is read as "no ad shown", and a null space counts
        // the same. In either case the screen exits here; otherwise the exit waits for the dismiss
        // listener.
        val interstitialNotAvailable = interstitialSpace?.let { interstitialSpace ->
            interstitialSpace.applyIfAvailable(InterstitialPresenter(this)) == null
        } ?: true

        if (interstitialNotAvailable) {
            exitScreen()
        }
    }

    // The scores are converted to text, and the scoreboard's appear Completable becomes this step
    // of the chain.
    private fun showScores(meScore: Int, opponentScore: Int) =
        matchFinishScoreboard.apply {
            this.meScore = meScore.toString()
            this.opponentScore = opponentScore.toString()
        }.appear()

    private fun pinResultBadge(matchResult: MatchResult) =
        when (matchResult) {
            MatchResult.WON -> matchFinishScoreboard.pinMeWinnerBadge()
            MatchResult.TIED -> Completable.complete()
            MatchResult.LOST -> matchFinishScoreboard.pinOpponentWinnerBadge()
        }

    // The two transitions run together. The bounds change lasts 450 ms, and the fade starts at 250
    // ms and lasts 200 ms, so both end at 450 ms. With the 200 ms start delay set in
    // createPlayScreenTransitionCompletable, the step ends about 650 ms after it begins.
    private fun createScreenTransition() =
        TransitionSet().apply {
            addTransition(
                ChangeBounds().apply {
                    duration = TRANSITION_DURATION
                }
            )
            addTransition(
                Fade().apply {
                    startDelay = FADE_START_DELAY
                    duration = FADE_DURATION
                }
            )
            ordering = TransitionSet.ORDERING_TOGETHER
        }

    private fun exitScreen() {
        matchFinishExitRouter(this)
    }

    // clear rather than dispose keeps the CompositeDisposable usable if the fragment later creates
    // a new view.
    override fun onDestroyView() {
        interstitialSpace?.clearObservers()
        subscriptions.clear()
        super.onDestroyView()
    }

    // Used as the block that applyIfAvailable runs with the ad space. The dismiss listener is
    // registered before show so that closing the ad always routes through exitScreen.
    private class InterstitialPresenter(
        private val fragment: MatchFinishFragmentV3
    ) : (AdSpace) -> Unit {

        override fun invoke(space: AdSpace) {
            space.onDismiss(DismissListener(fragment))
            space.show()
        }

        private class DismissListener(
            private val fragment: MatchFinishFragmentV3
        ) : () -> Unit {

            override fun invoke() {
                fragment.exitScreen()
            }
        }
    }

    companion object {
        /**
         * All values are in milliseconds, as taken by the transition and view-animator APIs they
         * are passed to.
         */
        private const val ANIMATION_DELAY = 200L
        private const val COLLECT_BUTTON_ANIMATION_DELAY = 300L
        private const val COLLECT_BUTTON_ANIMATION_DURATION = 300L
        private const val TRANSITION_DURATION = 450L
        private const val FADE_START_DELAY = 250L
        private const val FADE_DURATION = 200L

        /**
         * Applied when the fullscreen space is created, attaching the elrerio interstitial
         * tracking properties to it.
         */
        private object InterstitialConfigurator : (FullscreenAdSpaceConfigurator) -> Unit {

            override fun invoke(configurator: FullscreenAdSpaceConfigurator) {
                configurator.customTrackingProperties =
                    InterstitialTrackingProperties.elrerio()
            }
        }
    }
}
