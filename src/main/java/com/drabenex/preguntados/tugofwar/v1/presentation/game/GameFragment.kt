/*
 * Runs one tug-of-war game screen. It finds its views, adds a header fragment that exposes
 * countdown controls, and reacts to view-model streams. Each new question pauses the countdown.
 * When there is a previous result, the result text animates first; the four answer buttons then
 * animate out, are rebound to the new question and animate in, and the countdown resumes when the
 * last one finishes. Answer taps go to the view model, and the answer ids it reports are matched
 * back to buttons by tag. The timeUp flag, set by the header's callback, stops later question
 * changes, and team points move the rope.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.tugofwar.v1.Sounds
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObserveTeamPoints
import com.drabenex.preguntados.tugofwar.v1.presentation.game.header.CountDownControls
import com.drabenex.preguntados.tugofwar.v1.presentation.game.header.HeaderFragment
import com.drabenex.preguntados.tugofwar.v1.presentation.game.question.QuestionResultTextView
import com.drabenex.preguntados.tugofwar.v1.presentation.views.GameAnimations
import com.drabenex.preguntados.tugofwar.v1.presentation.views.animateIn
import com.drabenex.preguntados.tugofwar.v1.presentation.views.animateOut
import com.drabenex.preguntados.widgets.R
import com.drabenex.preguntados.widgets.TriviaAnswerButton
import com.drabenex.preguntados.widgets.TriviaQuestionView
import com.drabenex.preguntados.widgets.rightanswer.RightAnswerPowerUpButton
import android.view.animation.Animation.AnimationListener

class GameFragment : Fragment(), TimeUpListener {

    /**
     * Lazy, so the view model is first built in onViewCreated, when requireContext succeeds.
     */
    private val viewModel: GameViewModel by lazy { createViewModel() }

    private fun createViewModel(): GameViewModel {
        val context = requireContext()
        val factory = GameViewModelFactory(context, referralArgument)
        return ViewModelProvider(this, factory).get(GameViewModel::class.java)
    }

    /**
     * Without arguments or a "referral" entry this is "ladder"; the same value goes to the
     * view-model factory and to the header.
     */
    val referralArgument: String get() = arguments?.getString("referral") ?: "ladder"

    /**
     * Stays null if a restored child fragment is missing or is not a CountDownControls; every call
     * uses ?., so pause and resume are then skipped.
     */
    private var countDownControls: CountDownControls? = null

    private lateinit var questionView: TriviaQuestionView
    private lateinit var questionResultView: QuestionResultTextView
    private lateinit var answerViews: List<TriviaAnswerButton>
    private lateinit var timeUpTextView: TextView
    /**
     * Set once time runs out and never reset here; hideAnswersAndShowNextQuestion and bindAnswers
     * both check it.
     */
    private var timeUp = false

    private lateinit var rightAnswerAmount: TextView
    private lateinit var rightAnswerButton: RightAnswerPowerUpButton
    private lateinit var rightAnswerAnimation: LottieAnimationView
    private lateinit var ropeView: RopeView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tug_of_war_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            // The !! makes a layout without this id fail at once.
            questionView = findViewById(R.id.question_view)!!
            // Order matters: the button at index i gets data.answers[i] and animates with index i.
            answerViews = listOf(
                R.id.answer_button_1,
                R.id.answer_button_2,
                R.id.answer_button_3,
                R.id.answer_button_4
            ).map { findViewById<TriviaAnswerButton>(it)!! }
            questionResultView = findViewById(R.id.question_result_view)!!
            timeUpTextView = findViewById(R.id.game_time_up_text_view)!!

            rightAnswerAmount = findViewById(R.id.right_answer_amount)!!
            rightAnswerButton = findViewById(R.id.right_answer_power_up_button)!!
            rightAnswerAnimation = findViewById(R.id.right_answer_animation)!!
            ropeView = findViewById(R.id.rope_view)!!
        }


        // The header is set up before any observer is registered, so countDownControls is already
        // assigned when the question callbacks pause or resume it.
        setupHeader(savedInstanceState)
        with(viewModel) {
            onChange(question, ::onNextQuestionChanged)
            onChange(answerButtonsEnabled, ::onAnswerButtonsEnabledChanged)
            onChange(correctAnswerId, ::onCorrectAnswerIdChanged)
            onChange(incorrectAnswerId, ::onIncorrectAnswerIdChanged)
            onChange(answeredCorrectly, ::onAnsweredCorrectlyChanged)
            onChange(rightAnswersAmount, ::onRightAnswersAmountChanged)
            onChange(rightAnswerEnabled, ::onRightAnswerEnabledChanged)
        }
        rightAnswerButton.setOnClickListener(::onRightAnswerButtonClicked)
        onChange(viewModel.teamPoints, ::onTeamPointsChanged)
    }

    override fun timeUp() {
        viewModel.timeUp()
        Sounds.playTimeUp()
        // Stays set from here on, which blocks the next question transition and keeps rebound
        // buttons disabled.
        timeUp = true
        showTimeUp()
    }

    /**
     * The header is added only on first creation. After recreation countDownControls refers to
     * the restored header fragment.
     */
    private fun setupHeader(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragment = HeaderFragment.newInstance(referralArgument)
            countDownControls = fragment
            childFragmentManager
                .beginTransaction()
                .replace(R.id.header_fragment, fragment)
                .commit()
        } else {
            // as? yields null instead of throwing when no matching fragment is found.
            countDownControls =
                childFragmentManager.findFragmentById(R.id.header_fragment) as? CountDownControls
        }
    }

    private fun animateInAnswers() {
        // The countdown resumes only when the animation at the last index ends, not when each
        // button's animation ends.
        answerViews.forEachIndexed { index, view ->
            view.animateIn(index, object : AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // A hidden button becomes visible when its own animation starts, not before.
                    if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (index == answerViews.lastIndex) countDownControls?.resume()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun animateOutAnswers(onEnd: () -> Unit) {
        answerViews.forEachIndexed { index, view ->
            view.animateOut(index, object : AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // onEnd runs once, after the last index's out animation.
                    if (index == answerViews.lastIndex) onEnd()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun onTeamPointsChanged(points: ObserveTeamPoints.TeamPoints) {
        // Rope position moves with the point difference, clamped to [0.1, 0.9]
        val delta = (points.opponentTeamPoints - points.playerTeamPoints) * 0.05f
        val value = 0.5f + delta
        val newValue = value.coerceAtLeast(0.1f).coerceAtMost(0.9f)
        ropeView.setPosition(newValue)
    }

    private fun onNextQuestionChanged(data: GameViewModel.NextQuestionData) {
        // Paused before any transition; animateInAnswers resumes it after the new answers are in.
        countDownControls?.pause()
        when (val correct = data.previousAnswerCorrect) {
            // A null means there is no result to show, so the new question appears at once without
            // animating the old answers out.
            null -> showNextQuestion(data)
            else -> {
                // The listener is attached before the result is shown, so the end of the result
                // animation leads into the next question.
                questionResultView.setAnimationLister { onResultAnimationEnd(data) }
                if (correct) showCorrectResult()
                else showIncorrectResult()
            }
        }
    }

    private fun onResultAnimationEnd(data: GameViewModel.NextQuestionData) {
        hideAnswersAndShowNextQuestion(data)
    }

    private fun hideAnswersAndShowNextQuestion(data: GameViewModel.NextQuestionData) {
        // After time is up the result animation ends without advancing, and the current question
        // stays on screen.
        if (timeUp) return
        animateOutAnswers {
            showNextQuestionAfterAnimation(data)
        }
    }

    private fun showNextQuestionAfterAnimation(data: GameViewModel.NextQuestionData) {
        showNextQuestion(data)
    }

    private fun showNextQuestion(data: GameViewModel.NextQuestionData) {
        // Binding happens in the same call right after the animations start, so the new texts are
        // set before the next frame draws.
        animateInAnswers()
        bindQuestion(data)
        bindAnswers(data)
    }

    private fun onAnswerButtonsEnabledChanged(enabled: Boolean) {
        setAnswerButtonsEnabled(enabled)
    }

    private fun onCorrectAnswerIdChanged(correctAnswerId: Long) {
        findAnswerButton(correctAnswerId)?.showAnsweredCorrect()
    }

    private fun onIncorrectAnswerIdChanged(incorrectAnswerId: Long) {
        findAnswerButton(incorrectAnswerId)?.showAnsweredIncorrect()
    }

    private fun onAnsweredCorrectlyChanged(correct: Boolean) {
        // Unlike onNextQuestionChanged, this attaches no listener, so it does not advance to
        // another question by itself.
        if (correct) showCorrectResult()
        else showIncorrectResult()
    }

    private fun onRightAnswersAmountChanged(amount: Long) {
        rightAnswerAmount.text = amount.toString()
    }

    private fun onRightAnswerEnabledChanged(enabled: Boolean) {
        setRightAnswerEnabled(enabled)
    }

    private fun bindQuestion(data: GameViewModel.NextQuestionData) {
        questionView.bindQuestion(data.text)
        questionView.setCategory(data.category)
        viewModel.enableRABar()
    }

    private fun bindAnswers(data: GameViewModel.NextQuestionData) {
        // After time is up, rebinding leaves the buttons disabled.
        if (!timeUp) setAnswerButtonsEnabled(true)
        answerViews.forEachIndexed { index: Int, button: TriviaAnswerButton ->
            val model = data.answers[index]
            bindAnswerButton(button, model)
        }
    }

    private fun bindAnswerButton(button: TriviaAnswerButton, data: GameViewModel.AnswerData) {
        // Clears the answered state left by the previous question before the new text and tag are
        // set.
        button.showNotAnswered()
        button.setAnswer(data.text)
        // The tag holds the answer id, so findAnswerButton can map ids from the view model back to
        // a button.
        button.tag = data.id
        button.setOnClickListener { onAnswerClicked(data, button, it) }
    }

    private fun onAnswerClicked(
        data: GameViewModel.AnswerData,
        button: TriviaAnswerButton,
        view: View
    ) {
        viewModel.answer(data.id)
        button.showAnswered()
        // Disabling all buttons allows one answer per question; bindAnswers or
        // answerButtonsEnabled turns them back on.
        setAnswerButtonsEnabled(false)
    }

    private fun setAnswerButtonsEnabled(enabled: Boolean) {
        answerViews.forEach { it.isEnabled = enabled }
    }

    private fun setRightAnswerEnabled(enabled: Boolean) {
        rightAnswerButton.isEnabled = enabled
    }

    /**
     * The tag is compared by equals against the boxed id. A button that was never bound has a null
     * tag and never matches, and with no match the callers do nothing.
     */
    private fun findAnswerButton(id: Long) = answerViews.firstOrNull { it.tag == id }

    private fun onRightAnswerButtonClicked(view: View) {
        Sounds.playClickButton()
        onRightAnswerClicked()
    }

    private fun onRightAnswerClicked() {
        // The Lottie animation plays on screen before the view model acts on the power-up.
        rightAnswerAnimation.playAnimation()
        viewModel.rightAnswerAction()
    }

    private fun showCorrectResult() {
        Sounds.playCorrect()
        questionResultView.showCorrect()
    }

    private fun showIncorrectResult() {
        Sounds.playIncorrect()
        questionResultView.showIncorrect()
    }

    private fun showTimeUp() {
        timeUpTextView.visibility = View.VISIBLE
        val duration = 900L
        // The time-up text bounces in over 900 ms.
        val animation = GameAnimations.bounceAnimation(duration)
        timeUpTextView.startAnimation(animation)
    }

}
