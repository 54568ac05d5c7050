/*
 * Runs the screen for one match: it connects a MatchViewModel's observable values to the
 * fragment's views, sound effects and analytics. onViewCreated registers all observers. A new
 * question fills the question view and the answer buttons. A round result plays a correct,
 * incorrect or timeout message. When that message's animation ends, the round indicator is
 * refreshed and the view model is told the result display is over. The fragment keeps the current
 * question id, the last round number and the players, for use by the right-answer button, the
 * round indicator and the answer avatars.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.infrastructure.audio.AudioPlayer
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard
import com.drabenex.preguntados.elrerio.match.presentation.match.animation.MatchAnimationsProvider
import com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel.MatchViewModel
import com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel.MatchViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel.RoundNumber
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionRepresentation
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_match.*

class MatchFragment : Fragment(R.layout.fragment_match) {
    // Set in updateQuestion and read by onRightAnswerClicked. While it is null, a click on the
    // button skips the view model call.
    private var questionId: String? = null
    // Newest round number from the view model. It can run ahead of the indicator text, which is
    // only rewritten when the indicator is blank or when the answer animation ends.
    private var lastRoundNumber: RoundNumber? = null
    // Kept for showAvatarsOnAnswers. If a round result arrives before any players emission, no
    // avatars are drawn.
    private var players: Players? = null

    private val analyticsTracker: ElreRioAnalytics by lazy { ElreRioModule.provider.provideElreRioAnalytics() }
    private val audioPlayer: AudioPlayer by lazy { AudioPlayer(requireContext()) }
    // The provider is scoped to this fragment, so the factory only builds a new MatchViewModel if
    // none is stored for this fragment yet.
    private val viewModel: MatchViewModel by lazy {
        with(ViewModelProviders.of(this, provideViewModelFactory())) {
            get(MatchViewModel::class.java)
        }
    }

    private val imageRepository: ImageRepository by lazy {
        ElreRioModule.provider.provideImageRepository()
    }

    // Disposed in onDestroy, so it is tied to the fragment's lifetime, not to the view's.
    private var subscriptions = CompositeDisposable()

    private fun provideViewModelFactory() = MatchViewModelFactory(
        ElreRioModule.provider.provideMatchEventBus(),
        ElreRioModule.provider.provideGetPlayers(),
        ElreRioModule.provider.provideClock(),
        ElreRioModule.provider.provideAnswerQuestion(),
        ElreRioModule.provider.provideGetNextQuestion(),
        ElreRioModule.provider.provideEconomyService(),
        ElreRioModule.provider.provideUseRightAnswer()
    )

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()
        observeRoundNumber()
        observePlayers()
        observeScoreboard()
        observeCountdown()
        observeQuestion()
        observeRoundResult()
        // Registers the listener that reports to the view model when each answer-result animation
        // ends, which onAnimationEnd below does.
        setAnswerAnimationListener()
        observeMatchFinished()
        observeRightAnswersAmount()
        observeRightAnswerUsed()
        observeRightAnswerEnabled()
        bindRightAnswerButton()
    }

    private fun observeRightAnswerEnabled() {
        onChange(viewModel.isRightAnswerEnabled()) { isEnabled ->
            elreRioRightAnswerButton.isEnabled = isEnabled
        }
    }

    // When used, this plays the right-answer animation and turns off the answer buttons so no
    // manual answer is sent. When not used, only the enabled-buttons display is turned back on.
    private fun observeRightAnswerUsed() {
        onChange(viewModel.isRightAnswerUsed()) { isUsed ->
            if (isUsed) {
                elreRioRightAnswerAnimation.playAnimation()
                elreRioAnswerOptions.enableAnswerButtons(false)
                elreRioAnswerOptions.showEnabledButtons(false)
            } else {
                elreRioAnswerOptions.showEnabledButtons(true)
            }
        }
    }

    private fun observeMatchFinished() {
        // The image cache is cleared before leaving, so this match's question images are dropped
        // once the match ends.
        onChange(viewModel.matchFinished) {
            clearImageCache()
            navigateToFinish()
        }
    }

    private fun observePlayers() {
        onChange(viewModel.players) {
            updatePlayers(it)
        }
    }

    private fun observeQuestion() {
        onChange(viewModel.question) { updateQuestion(it) }
    }

    private fun observeRightAnswersAmount() {
        onChange(viewModel.rightAnswersAmount) {
            elreRioRightAnswerAmount.text = it.toString()
        }
    }

    private fun observeRoundNumber() {
        onChange(viewModel.roundNumber) {
            lastRoundNumber = it
            // Only the first value fills the indicator at once. For example, round 1 arrives while
            // the text is blank and shows "Rounds 1/6". Round 2 is then only stored, and appears
            // when the result animation of round 1 ends.
            if (roundIndicator.text.isNullOrBlank()) {
                updateRoundIndicator()
            }
        }
    }

    private fun observeRoundResult() {
        onChange(viewModel.roundResult) {
            // The question id comes from the round result, not from the questionId field, so
            // analytics get the id the result belongs to.
            handlePlayerResult(it.meResult, it.questionId)
            highlightAnswers(it)
            showAvatarsOnAnswers(it)
        }
    }

    private fun observeScoreboard() {
        onChange(viewModel.scoreboard) {
            updateScoreboard(it)
        }
    }

    private fun observeCountdown() {
        onChange(viewModel.countdown) {
            updateTimer(it)
        }
    }

    private fun highlightAnswers(result: RoundResult) {
        // Both players' picks are highlighted before the correct answer, so the correct-answer
        // highlight is applied last.
        elreRioAnswerOptions.highlightAnswer(result.meResult)
        elreRioAnswerOptions.highlightAnswer(result.opponentResult)
        elreRioAnswerOptions.highlightCorrectAnswer(result.correctAnswerId)
    }

    private fun bindRightAnswerButton() {
        elreRioRightAnswerButton.setOnClickListener { onRightAnswerClicked() }
    }

    private fun onAnswerSelected(answer: String) {
        viewModel.onAnswerSelected(answer)
        audioPlayer.playAnswerSelected()
    }

    private fun showCorrectAnswer() {
        audioPlayer.playCorrectAnswer()
        animatedMessage.showCorrect()
    }

    private fun handlePlayerResult(result: PlayerRoundResult, questionId: String) {
        // Results other than these three play no sound or message. The tracking call below still
        // runs for them, with the enum name.
        when (result.result) {
            AnswerResult.CORRECT -> showCorrectAnswer()
            AnswerResult.INCORRECT -> showIncorrectAnswer()
            AnswerResult.TIME_OUT -> showTimeOut()
            else -> null
        }

        analyticsTracker.trackAnswerQuestion(questionId, result.result.name)
    }

    private fun showIncorrectAnswer() {
        audioPlayer.playIncorrectAnswer()
        animatedMessage.showIncorrect()
    }

    private fun showTimeOut() {
        audioPlayer.playTimeout()
        animatedMessage.showTimeOut()
    }

    private fun setAnswerAnimationListener() {
        animatedMessage.setAnimationLister(showAnswerAnimationListener)
    }

    private fun updateScoreboard(scoreboard: Scoreboard) {
        roundHeader.meScore = scoreboard.meScore.score.toString()
        roundHeader.opponentScore =
            scoreboard.opponentScore.score.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun updateRoundIndicator() {
        val roundNumber = lastRoundNumber ?: return
        // The round total is fixed at 6 here, whatever number the view model sends.
        roundIndicator.text = "${getString(R.string.rounds)} ${roundNumber.number}/6"
    }

    private fun updatePlayers(players: Players) {
        this.players = players
        roundHeader.setMyProfile(players.mePlayer.profile)
        roundHeader.setOpponentProfile(players.opponentPlayer.id, players.opponentPlayer.profile)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimer(data: CountdownData) {
        // A right double quotation mark is added as a seconds sign, so 7 seconds left shows as 7”.
        roundTimer.text = "${data.secondsLeft}\u201d"
        // The tick sound plays on every countdown value, including the one that marks the end.
        audioPlayer.playTimerTick()
        disableAnswersIfFinished(data)
    }

    private fun clearImageCache() {
        imageRepository.clear()
    }

    private fun disableAnswersIfFinished(data: CountdownData) {
        // Once time runs out, the answer buttons are turned off so no late answer is picked.
        if (data.isFinished) elreRioAnswerOptions.enableAnswerButtons(false)
    }

    private fun navigateToFinish() {
        findNavController().navigate(MatchFragmentDirections.Companion(null).actionMatchFragmentToMatchFinishFragmentV2())
    }

    private fun showAvatarsOnAnswers(result: RoundResult) {
        // The avatars receive a copy of the stored players, not the stored object.
        players?.copy()?.let {
            elreRioAnswerOptions.showAvatarsOnAnswersOption(
                players = it,
                meRoundResult = result.meResult,
                opponentRoundResult = result.opponentResult
            )
        }
    }

    private fun updateQuestion(question: Question) {
        questionId = question.id
        // The question text and its appear animation are only shown if the repository returns an
        // image for this id. The answers and the analytics event below are set either way.
        imageRepository.get(question.id)?.let {
            roundQuestionView.setQuestion(QuestionRepresentation(question.text, it))
            showNewQuestion()
        }
        // Each answer's tap sends the chosen answer to the view model and plays a sound.
        elreRioAnswerOptions.setAnswers(question.answers) { answer -> onAnswerSelected(answer) }
        analyticsTracker.trackNewQuestion(question.id)
    }

    private fun showNewQuestion() {
        audioPlayer.playNewQuestion()
        roundQuestionView.startAnimation(MatchAnimationsProvider.createAppearFromTopAnimation())
    }

    private val showAnswerAnimationListener: Animation.AnimationListener =
        object : Animation.AnimationListener {
            // This is the only spot where the fragment tells the view model the result display is
            // done. It also brings the round indicator up to the newest stored round.
            override fun onAnimationEnd(animation: Animation?) {
                updateRoundIndicator()
                viewModel.onShowingAnswerResultFinished()
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit

            override fun onAnimationStart(animation: Animation?) = Unit
        }

    private fun onRightAnswerClicked() {
        // The view model is only called once a question has arrived. The analytics event and the
        // sound below run on every click.
        questionId?.let {
            viewModel.onRightAnswerClicked(it)
        }
        analyticsTracker.trackRightAnswer()
        audioPlayer.playRightAnswerClicked()
    }

    companion object {
        fun newInstance(): MatchFragment = MatchFragment()
    }
}
