/*
 * Runs the screen for one quiz match. It builds a MatchViewModel from ElreRioModule's providers
 * and, in onViewCreated, registers callbacks on the view model's values. As those values change,
 * it redraws the question, answer buttons, scores, timer, reactions and power-up bars. Input goes
 * back the other way: answer taps, right-answer clicks and the end of the result animation all
 * call into the view model. The fields players, questionId and lastRoundNumber keep the latest
 * values so later callbacks can reuse them, and a change of matchFinished clears the image cache
 * and navigates to the finish screen.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.infrastructure.analytics.ReactionPlacement
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard
import com.drabenex.preguntados.elrerio.match.presentation.match.RightAnswerView
import com.drabenex.preguntados.elrerio.match.presentation.match.animation.MatchAnimationsProvider
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.animation.BarAnimationsProvider
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel.MatchViewModel
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel.MatchViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel.RoundNumber
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.PlayersBoardView
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.ReactionsBarView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.AnswerOptionsView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionImageView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionRepresentation
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.widgets.QuestionResultTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Creates every view lookup through requireView, so any method here that runs while no view exists
 * throws instead of doing nothing.
 */
class MatchFragment : Fragment(R.layout.fragment_match_v2) {

    /**
     * Fetched on the first tracking call rather than when the fragment is built.
     */
    private val analytics by lazy { ElreRioModule.provider.provideElreRioAnalytics() }

    /**
     * Lazy because requireContext throws before the fragment is attached, and the first sound only
     * plays from view callbacks.
     */
    private val audioPlayer by lazy { AudioPlayer(requireContext()) }

    /**
     * ViewModelProviders scopes the view model to this fragment. The factory, built from ten
     * module providers, is only used when no instance exists yet in that scope, so later accesses
     * return the same view model.
     */
    private val viewModel by lazy {
        ViewModelProviders
                .of(
                        this,
                        MatchViewModelFactory(
                                ElreRioModule.provider.provideMatchEventBus(),
                                ElreRioModule.provider.provideGetPlayers(),
                                ElreRioModule.provider.provideClock(),
                                ElreRioModule.provider.provideAnswerQuestion(),
                                ElreRioModule.provider.provideGetNextQuestion(),
                                ElreRioModule.provider.provideSendReaction(),
                                ElreRioModule.provider.provideEconomyService(),
                                ElreRioModule.provider.provideUseRightAnswer(),
                                ElreRioModule.provider.provideObserveOpponentReaction(),
                                ElreRioModule.provider.providePlayerReactionPublisher()
                        )
                )
                .get(MatchViewModel::class.java)
    }

    /**
     * Read by question id in updateQuestion and emptied once the match finishes.
     */
    private val imageRepository by lazy { ElreRioModule.provider.provideImageRepository() }

    /**
     * Holds only the reaction re-enable timers. It is cleared, not disposed, in both onDestroyView
     * and onDestroy, so a pending timer cannot touch a view that is gone and the container stays
     * usable.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Null until the first roundNumber value. The label shows this value only when it is still
     * blank or when a result animation ends, so it can lag behind the view model.
     */
    private var lastRoundNumber: RoundNumber? = null

    /**
     * Updated from each new question. While it is null, sendRightAnswer skips the view model call
     * but still tracks and plays sound.
     */
    private var questionId: String? = null

    /**
     * Kept so showAvatarsOnAnswers can draw avatars. A round result that arrives before any
     * players value shows no avatars.
     */
    private var players: Players? = null


    /**
     * Used as the click callback given to AnswerOptionsView.setAnswers, so each tap reports the
     * chosen answer string and then plays the selection sound.
     */
    private fun selectAnswer(answer: String) {
        viewModel.onAnswerSelected(answer)
        audioPlayer.playAnswerSelected()
    }


    private fun showCorrectFeedback() {
        audioPlayer.playCorrectAnswer()
        requireView().requireViewById<QuestionResultTextView>(R.id.animatedMessage).showCorrect()
    }

    private fun showIncorrectFeedback() {
        audioPlayer.playIncorrectAnswer()
        requireView().requireViewById<QuestionResultTextView>(R.id.animatedMessage).showIncorrect()
    }

    /**
     * Analytics and sound happen on every click, whether or not a question id is known yet.
     */
    private fun sendRightAnswer() {
        questionId?.let {
            viewModel.onRightAnswerClicked(it)
        }
        analytics.trackRightAnswer()
        audioPlayer.playRightAnswerClicked()
    }

    private fun showTimeoutFeedback() {
        audioPlayer.playTimeout()
        requireView().requireViewById<QuestionResultTextView>(R.id.animatedMessage).showTimeOut()
    }

    private fun showNewQuestionAnimation() {
        audioPlayer.playNewQuestion()
        requireView().requireViewById<QuestionImageView>(R.id.roundQuestionView)
                .startAnimation(MatchAnimationsProvider.createAppearFromTopAnimation())
    }

    /**
     * Blocks reaction clicks for two seconds. For example, with a reaction at t=0, clicks work
     * again at t=2s. Both onNext and onError re-enable them, so a failed timer cannot leave the
     * bar dead. Clearing subscriptions first cancels the timer, and the bar stays disabled.
     */
    private fun disableReactionsTemporarily() {
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar).disableOnClickListeners()
        Observable.timer(2, TimeUnit.SECONDS)
                .onDefaultSchedulers()
                .subscribeBy(
                        onError = {
                            requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar)
                                    .enableOnClickListeners()
                        },
                        onNext = {
                            requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar)
                                    .enableOnClickListeners()
                        }
                )
                .addTo(subscriptions)
    }

    /**
     * The end of the result animation does two things in order: it writes the pending round number
     * into the label, then tells the view model that showing the result has finished. Without this
     * listener the round label would not move past its first value.
     */
    private fun setupAnswerAnimationListener() {
        requireView().requireViewById<QuestionResultTextView>(R.id.animatedMessage).setAnimationLister(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) = Unit

                    override fun onAnimationEnd(animation: Animation?) {
                        updateRoundIndicator()
                        viewModel.onShowingAnswerResultFinished()
                    }

                    override fun onAnimationStart(animation: Animation?) = Unit
                }
        )
    }

    private fun setupRightAnswerButton() {
        requireView().requireViewById<RightAnswerView>(R.id.elreRioRightAnswerButton).setOnClickListener {
            sendRightAnswer()
        }
    }

    /**
     * Chooses the sound and banner from the player's own result. Analytics receives the enum name,
     * for example "TIME_OUT", together with the question id.
     */
    private fun showAnswerResult(playerRoundResult: PlayerRoundResult, questionId: String) {
        when (playerRoundResult.result) {
            AnswerResult.CORRECT -> showCorrectFeedback()
            AnswerResult.INCORRECT -> showIncorrectFeedback()
            AnswerResult.TIME_OUT -> showTimeoutFeedback()
        }
        analytics.trackAnswerQuestion(questionId, playerRoundResult.result.name)
    }

    /**
     * Does nothing while players is still null.
     */
    private fun showAvatarsOnAnswers(result: RoundResult) {
        players?.let {
            requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions)
                    .showAvatarsOnAnswersOption(it.copy(), result.meResult, result.opponentResult)
        }
    }

    /**
     * Makes the bar visible, turns its clicks on, then plays the appear animation.
     */
    private fun showReactionsBar() {
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar).visibility = View.VISIBLE
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar).enableOnClickListeners()
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar)
                .startAnimation(BarAnimationsProvider.INSTANCE.createAppearAnimation())
    }

    /**
     * Sets visibility before the animation so the appear animation is seen.
     */
    private fun showRightAnswerPowerUpBar() {
        requireView().requireViewById<View>(R.id.elreRioRightAnswerPowerUpBar).visibility = View.VISIBLE
        requireView().requireViewById<View>(R.id.elreRioRightAnswerPowerUpBar)
                .startAnimation(BarAnimationsProvider.INSTANCE.createAppearAnimation())
    }

    /**
     * Kept in the players field as well as drawn, because round results need the players later.
     */
    private fun updatePlayers(players: Players) {
        this.players = players
        requireView().requireViewById<PlayersBoardView>(R.id.roundHeader).setMyProfile(players.mePlayer.profile)
        requireView().requireViewById<PlayersBoardView>(R.id.roundHeader).setOpponentProfile(players.opponentPlayer.id, players.opponentPlayer.profile)
    }

    /**
     * If the repository has no image for this id, the question text and image are not updated and
     * no new-question sound or animation plays. The answers and analytics update either way.
     */
    private fun updateQuestion(question: Question) {
        questionId = question.id
        val loadedImage = imageRepository.get(question.id)
        loadedImage?.let {
            val questionRepresentation = QuestionRepresentation(question.text, it)
            requireView().requireViewById<QuestionImageView>(R.id.roundQuestionView).setQuestion(questionRepresentation)

            showNewQuestionAnimation()
        }
        requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).setAnswers(question.answers) {
            selectAnswer(it)
        }
        analytics.trackNewQuestion(question.id)
    }

    /**
     * For example, round 3 gives the rounds string followed by " 3/6". The total of 6 is fixed in
     * the text.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRoundIndicator() {
        lastRoundNumber?.let { roundNumber ->
            val indicator = requireView().requireViewById<TextView>(R.id.roundIndicator)
            indicator.text = getString(R.string.rounds) + " " + roundNumber.number + "/6"
        }
    }

    private fun updateScoreboard(scoreboard: Scoreboard) {
        requireView().requireViewById<PlayersBoardView>(R.id.roundHeader).setMeScore(scoreboard.meScore.score.toString())
        requireView().requireViewById<PlayersBoardView>(R.id.roundHeader)
                .setOpponentScore(scoreboard.opponentScore.score.toString())
    }

    /**
     * A value with secondsLeft 7 shows 7” and plays a tick. Every value plays a tick, including
     * the final one.
     */
    private fun updateTimer(data: CountdownData) {
        val timer: TextView = requireView().requireViewById(R.id.roundTimer)
        timer.text = "${data.secondsLeft}\u201d"
        audioPlayer.playTimerTick()
        handleCountdownFinished(data)
    }

    private fun clearImageCache() {
        imageRepository.clear()
    }

    /**
     * Once the countdown reports it is finished, answer buttons stop taking taps until something
     * enables them again.
     */
    private fun handleCountdownFinished(data: CountdownData) {
        if (data.isFinished)
            requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).enableAnswerButtons(false)
    }

    /**
     * Passes null to the generated directions companion before building the action to the finish
     * screen.
     */
    private fun navigateToFinish() {
        findNavController().navigate(MatchFragmentDirections.Companion(null).actionMatchFragmentV2ToMatchFinishFragmentV3())
    }

    /**
     * Disables clicks and plays the disappear animation. Unlike hideRightAnswerPowerUpBar, it
     * leaves visibility unchanged.
     */
    private fun hideReactionsBar() {
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar).disableOnClickListeners()
        requireView().requireViewById<ReactionsBarView>(R.id.elreRioReactionsBar)
                .startAnimation(BarAnimationsProvider.INSTANCE.createDisappearAnimation())
    }

    private fun hideRightAnswerPowerUpBar() {
        requireView().requireViewById<View>(R.id.elreRioRightAnswerPowerUpBar).visibility = View.INVISIBLE
        requireView().requireViewById<View>(R.id.elreRioRightAnswerPowerUpBar)
                .startAnimation(BarAnimationsProvider.INSTANCE.createDisappearAnimation())
    }

    /**
     * Marks my answer, then the opponent's, then the correct one, so the correct highlight is
     * applied last.
     */
    private fun highlightAnswers(result: RoundResult) {
        requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).highlightAnswer(result.meResult)
        requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).highlightAnswer(result.opponentResult)
        requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).highlightCorrectAnswer(result.correctAnswerId)
    }

    /**
     * The two bars swap: enabled reactions replace the power-up bar, and disabled reactions bring
     * it back.
     */
    private fun observeReactionsEnabled() {
        onChange(viewModel.isReactionsEnabled) { reactionsEnabled ->
            if (reactionsEnabled) {
                hideRightAnswerPowerUpBar()
                showReactionsBar()
            } else {
                hideReactionsBar()
                showRightAnswerPowerUpBar()
            }
        }
    }

    /**
     * Toggles only whether the right-answer button can be clicked, not whether it is visible.
     */
    private fun observeRightAnswerEnabled() {
        onChange(viewModel.isRightAnswerEnabled) { enabled ->
            requireView().requireViewById<RightAnswerView>(R.id.elreRioRightAnswerButton).isEnabled = enabled
        }
    }

    /**
     * When the right answer is used, it plays the animation and disables the answer buttons both
     * for taps and in looks. When it is not used, it only restores their enabled look and does not
     * re-enable taps.
     */
    private fun observeRightAnswerUsed() {
        onChange(viewModel.isRightAnswerUsed) { used ->
            if (used) {
                requireView().requireViewById<LottieAnimationView>(R.id.elreRioRightAnswerAnimation).playAnimation()
                requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).enableAnswerButtons(false)
                requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).showEnabledButtons(false)
            } else {
                requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions).showEnabledButtons(true)
            }
        }
    }

    /**
     * The cache is cleared before navigating, so images from this match are dropped when the
     * screen is left.
     */
    private fun observeMatchFinished() {
        onChange(viewModel.matchFinished) {
            clearImageCache()
            navigateToFinish()
        }
    }

    /**
     * Each sent reaction is tracked, blocks further reactions for two seconds, and shows in the
     * header.
     */
    private fun observeMyReaction() {
        onChange(viewModel.meReaction) { reaction ->
            analytics.trackReactionSent(reaction, ReactionPlacement.MATCH)
            disableReactionsTemporarily()
            requireView().requireViewById<PlayersBoardView>(R.id.roundHeader).setMyReaction(reaction)
        }
    }

    /**
     * Each received reaction is tracked and shown beside the opponent in the header.
     */
    private fun observeOpponentReaction() {
        onChange(viewModel.opponentReaction) { reaction ->
            analytics.trackReactionReceived(reaction, ReactionPlacement.MATCH)
            requireView().requireViewById<PlayersBoardView>(R.id.roundHeader).setOpponentReaction(reaction)
        }
    }

    private fun observePlayers() {
        onChange(viewModel.players, ::updatePlayers)
    }

    private fun observeQuestion() {
        onChange(viewModel.question, ::updateQuestion)
    }

    /**
     * Writes the count as plain text.
     */
    private fun observeRightAnswersAmount() {
        onChange(viewModel.rightAnswersAmount) { rightAnswersAmount ->
            requireView().requireViewById<TextView>(R.id.elreRioRightAnswerAmount).text = "$rightAnswersAmount"
        }
    }

    /**
     * Writes the label at once only while it is blank, which covers the first round. For example,
     * round 1 shows immediately. A later value of 2 is stored but the label keeps 1/6 until the
     * next result animation ends.
     */
    private fun observeRoundNumber() {
        onChange(viewModel.roundNumber) { roundNumber ->
            lastRoundNumber = roundNumber
            if (requireView().requireViewById<TextView>(R.id.roundIndicator).text.isNullOrBlank())
                updateRoundIndicator()
        }
    }

    /**
     * Shows the player's own feedback first, then highlights the answers, then places avatars from
     * the same result.
     */
    private fun observeRoundResult() {
        onChange(viewModel.roundResult) {
            showAnswerResult(it.meResult, it.questionId)
            highlightAnswers(it)
            showAvatarsOnAnswers(it)
        }
    }

    /**
     * Converts both scores with toString before passing them to the header.
     */
    private fun observeScoreboard() {
        onChange(viewModel.scoreboard, ::updateScoreboard)
    }

    /**
     * Every countdown value goes through updateTimer, which also disables answers once the
     * countdown finishes.
     */
    private fun observeCountdown() {
        onChange(viewModel.countdown, ::updateTimer)
    }

    /**
     * Cancels pending reaction timers, because their callbacks call requireView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }

    /**
     * Clears again for the case where the fragment is destroyed without this having run already.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    /**
     * Blocks back navigation first, then registers every value callback and click listener. This
     * runs on each new view, so each view gets its own set of bindings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()
        observeRoundNumber()
        observePlayers()
        observeScoreboard()
        observeCountdown()
        observeQuestion()
        observeRoundResult()
        setupAnswerAnimationListener()
        observeMatchFinished()
        observeRightAnswersAmount()
        observeRightAnswerUsed()
        observeRightAnswerEnabled()
        observeReactionsEnabled()
        observeMyReaction()
        observeOpponentReaction()
        setupRightAnswerButton()
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun newInstance(): MatchFragment {
            return MatchFragment()
        }
    }
}
