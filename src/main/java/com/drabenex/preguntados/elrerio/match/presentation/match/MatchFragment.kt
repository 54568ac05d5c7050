/*
 * Runs the match screen. onViewCreated subscribes to each MatchViewModel stream and turns its
 * emissions into view updates, sounds and analytics events, while taps on answers and on the
 * right-answer power-up go back to the view model. For each round result, a message animation is
 * played, and when it ends the round indicator advances and the view model is told the result has
 * been shown. The fields players, lastRoundNumber and questionId keep the latest emitted values so
 * later callbacks can read them. When the match finishes, the image cache is cleared and the
 * screen navigates to the finish screen.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.common.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData
import com.drabenex.preguntados.elrerio.databinding.FragmentMatchBinding
import com.drabenex.preguntados.elrerio.match.core.domain.RoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard
import com.drabenex.preguntados.elrerio.match.presentation.match.animation.MatchAnimationsProvider
import com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel.MatchViewModel
import com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel.MatchViewModelFactory
import com.drabenex.preguntados.elrerio.match.presentation.match.viewmodel.RoundNumber
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionRepresentation

internal class MatchFragment : Fragment(R.layout.fragment_match) {

    private val binding: FragmentMatchBinding by FragmentViewBindingProperty(ViewBinder(FragmentMatchBinding::bind))

    private val viewModel: MatchViewModel by lazy { createViewModel() }
    private val analyticsTracker: ElreRioAnalytics by lazy { createAnalyticsTracker() }


    private val soundPlayer: SoundPlayer by lazy { createSoundPlayer() }
    private val imageRepository: ImageRepository by lazy { createImageRepository() }

    /**
     * Latest values from the view model, kept for showAvatarsOnAnswers, updateRoundIndicator and
     * onRightAnswerClicked; each stays null until its stream first emits.
     */
    private var players: Players? = null
    private var lastRoundNumber: RoundNumber? = null
    private var questionId: String? = null

    companion object {
        fun newInstance(): MatchFragment {
            return MatchFragment()
        }
    }

    /**
     * Back navigation is blocked first, then each stream is subscribed and the listeners are
     * attached; the animation listener matters because only its onAnimationEnd moves the match
     * past a shown result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disallowBackBehavior()

        observeRoundNumber()
        observePlayers()
        observeScoreboard()
        observeCountdown()
        observeQuestion()
        observeRoundResult()
        setupAnimationListener()
        observeMatchFinished()
        observeRightAnswersAmount()
        observeRightAnswerUsed()
        observeRightAnswerEnabled()
        observeAnswerButtonsEnabled()
        setupRightAnswerButton()
    }

    private fun observePlayers() {
        onChange(viewModel.players) { updatePlayers(it) }
    }


    /**
     * The listener is cleared before the view goes away, so a pending animation end no longer
     * calls updateRoundIndicator or onShowingAnswerResultFinished on this fragment.
     */
    override fun onDestroyView() {
        binding.animatedMessage.clearAnimationListener()
        super.onDestroyView()
    }

    /**
     * Passed to setAnswers as the tap callback for every answer option; it records the choice
     * first, then plays the selection sound.
     */
    private fun handleAnswerSelected(answer: String) {
        viewModel.onAnswerSelected(answer)
        soundPlayer.playAnswerSelected()
    }

    private fun showCorrectAnswer() {
        soundPlayer.playCorrectAnswer()
        binding.animatedMessage.showCorrect()
    }

    private fun showIncorrectAnswer() {
        soundPlayer.playIncorrectAnswer()
        binding.animatedMessage.showIncorrect()
    }

    private fun navigateToMatchFinish() {
        findNavController().navigate(MatchFragmentDirections.actionMatchFragmentToMatchFinishFragment())
    }

    /**
     * Both players' picks are marked before the correct option, so the correct highlight is
     * applied last.
     */
    private fun highlightRoundResult(result: RoundResult) {
        binding.elreRioAnswerOptions.highlightAnswer(result.meResult)
        binding.elreRioAnswerOptions.highlightAnswer(result.opponentResult)
        binding.elreRioAnswerOptions.highlightCorrectAnswer(result.correctAnswerId)
    }


    private fun observeAnswerButtonsEnabled() {
        onChange(viewModel.isAnswerButtonsEnabled) {
            binding.elreRioAnswerOptions.enableAnswerButtons(it)
        }
    }

    private fun observeRightAnswerEnabled() {
        onChange(viewModel.isRightAnswerEnabled) {
            binding.elreRioRightAnswerPowerUpBar.elreRioRightAnswerButton.isEnabled = it
        }
    }

    /**
     * Using the power-up plays its animation and disables and dims the answer buttons; the false
     * branch restores only their look, and re-enabling them is left to isAnswerButtonsEnabled.
     */
    private fun observeRightAnswerUsed() {
        onChange(viewModel.isRightAnswerUsed) { rightAnswerUsed ->
            if (rightAnswerUsed) {

                binding.elreRioRightAnswerAnimation.playAnimation()
                binding.elreRioAnswerOptions.enableAnswerButtons(false)
                binding.elreRioAnswerOptions.showEnabledButtons(false)
            } else {

                binding.elreRioAnswerOptions.showEnabledButtons(true)
            }
        }
    }

    private fun observeMatchFinished() {
        onChange(viewModel.matchFinished) {
            clearImageCache()
            navigateToMatchFinish()
        }
    }

    private fun observeQuestion() {
        onChange(viewModel.question) { updateQuestion(it) }
    }

    private fun observeRightAnswersAmount() {
        onChange(viewModel.rightAnswersAmount) {
            binding.elreRioRightAnswerPowerUpBar.elreRioRightAnswerAmount.text = it.toString()
        }
    }

    /**
     * Only the first round number is shown at once, while the indicator is still blank; later
     * numbers are stored and appear when the result message animation ends. For example, round 2
     * arriving while "… 1/6" is shown stays hidden until that animation finishes.
     */
    private fun observeRoundNumber() {
        onChange(viewModel.roundNumber) {
            lastRoundNumber = it
            if (binding.roundIndicator.text.isNullOrBlank()) {
                updateRoundIndicator()
            }
        }
    }

    /**
     * Sound and message feedback follow the local player's result only; the opponent's result
     * appears through highlights and avatars.
     */
    private fun observeRoundResult() {
        onChange(viewModel.roundResult) {
            showAnswerResult(it.meResult, it.questionId)
            highlightRoundResult(it)
            showAvatarsOnAnswers(it)
        }
    }

    private fun observeScoreboard() {
        onChange(viewModel.scoreboard) { updateScoreboard(it) }
    }

    private fun observeCountdown() {
        onChange(viewModel.countdown) { updateTimer(it) }
    }

    /**
     * Before any question has arrived, questionId is null and the view model is not called, but
     * the click sound still plays.
     */
    private fun onRightAnswerClicked() {
        questionId?.let { viewModel.onRightAnswerClicked(it) }
        soundPlayer.playRightAnswerClicked()
    }

    private fun onTimeout() {
        soundPlayer.playTimeout()
        binding.animatedMessage.showTimeOut()
    }

    private fun showNewQuestion() {
        soundPlayer.playNewQuestion()
        binding.roundQuestionView.startAnimation(MatchAnimationsProvider.createAppearFromTopAnimation())
    }

    /**
     * The end of the result message animation is the handoff point: the indicator shows the stored
     * round number, then the view model continues the match.
     */
    private fun setupAnimationListener() {
        binding.animatedMessage.setAnimationLister(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                updateRoundIndicator()
                viewModel.onShowingAnswerResultFinished()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    private fun setupRightAnswerButton() {
        binding.elreRioRightAnswerPowerUpBar.elreRioRightAnswerButton.setOnClickListener {
            onRightAnswerClicked()
        }
    }

    /**
     * Feedback is chosen from the local player's AnswerResult, and the enum name, for example
     * TIME_OUT, is always sent to analytics with the question id.
     */
    private fun showAnswerResult(result: PlayerRoundResult, questionId: String) {
        when (result.result) {
            AnswerResult.CORRECT -> showCorrectAnswer()
            AnswerResult.INCORRECT -> showIncorrectAnswer()
            AnswerResult.TIME_OUT -> onTimeout()
        }
        analyticsTracker.trackAnswerQuestion(questionId, result.result.name)
    }

    /**
     * Does nothing until updatePlayers has stored players; after that it hands a copy of them to
     * the answer options along with both round results.
     */
    private fun showAvatarsOnAnswers(it: RoundResult) {
        players?.copy()?.run {
            binding.elreRioAnswerOptions.showAvatarsOnAnswersOption(this, it.meResult, it.opponentResult)
        }
    }

    private fun updatePlayers(players: Players) {
        this.players = players
        binding.roundHeader.setMyProfile(players.mePlayer.profile)
        binding.roundHeader.setOpponentProfile(
            players.opponentPlayer.id,
            players.opponentPlayer.profile
        )
    }

    /**
     * If the repository has no image for the question id, the question view and its appear
     * animation and sound are skipped, but the answers are still set and the new question is still
     * tracked.
     */
    private fun updateQuestion(question: Question) {
        questionId = question.id
        imageRepository.get(question.id)?.let {
            binding.roundQuestionView.setQuestion(
                QuestionRepresentation(
                    question.text,
                    it
                )
            )
            showNewQuestion()
        }
    binding.elreRioAnswerOptions.setAnswers(question.answers, ::handleAnswerSelected)
    analyticsTracker.trackNewQuestion(question.id)

    }

    /**
     * Can run from an animation end after the view is gone, so it checks view first. With round
     * number 3, the text becomes the localized rounds string followed by " 3/6".
     */
    @SuppressLint("SetTextI18n")
    private fun updateRoundIndicator() {
        lastRoundNumber?.let {
            if (view != null) {
                binding.roundIndicator.text =
                    getString(com.drabenex.preguntados.resources.R.string.rounds) + " " + it.number + "/6"
            }
        }
    }

    private fun updateScoreboard(it: Scoreboard) {
        binding.roundHeader.meScore = it.meScore.score.toString()
        binding.roundHeader.opponentScore = it.opponentScore.score.toString()
    }

    /**
     * Appends a right double quotation mark as a seconds sign, so 7 becomes 7”, and plays a tick
     * sound on every countdown emission.
     */
    private fun updateTimer(countdownData: CountdownData) {
        binding.roundTimer.text = "${countdownData.secondsLeft}\u201d"
        soundPlayer.playTimerTick()
    }

    private fun clearImageCache() {
        imageRepository.clear()
    }

    /**
     * Runs lazily on first access from onViewCreated; because the ViewModelProvider is scoped to
     * this fragment, later gets return the same view model.
     */
    private fun createViewModel() =
        ViewModelProvider(
            this,
            MatchViewModelFactory(
                ElreRioModule.provider.provideMatchEventBus(),
                ElreRioModule.provider.provideGetPlayers(),
                ElreRioModule.provider.provideClock(),
                ElreRioModule.provider.provideAnswerQuestion(),
                ElreRioModule.provider.provideGetNextQuestion(),
                ElreRioModule.provider.provideEconomyService(),
                ElreRioModule.provider.provideUseRightAnswer()
            )
        ).get(MatchViewModel::class.java)

    private fun createImageRepository() = ElreRioModule.provider.provideImageRepository()

    private fun createSoundPlayer() = ElreRioModule.provider.provideSoundPlayer()

    private fun createAnalyticsTracker() = ElreRioModule.provider.provideElreRioAnalytics()

}
