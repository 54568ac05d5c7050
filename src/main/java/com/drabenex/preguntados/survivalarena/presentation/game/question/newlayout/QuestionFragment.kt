/*
 * Connects an older question view model to a widget-based question screen. Values from
 * legacyViewModel are observed with onChange and drawn into the question card, the answers grid,
 * the header and the power-up bar. Answer and question outcomes are pushed into event objects from
 * EventsFactory. In the other direction, answer choices and right-answer power-up use coming from
 * newLayoutViewModel are passed back to legacyViewModel. Two flags kept on the fragment make sure
 * the header timer and the power-up button are set up only once per fragment instance.
 */
package com.drabenex.preguntados.survivalarena.presentation.game.question.newlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import com.drabenex.preguntados.questionwidgets.core.clock.Clock
import com.drabenex.preguntados.questionwidgets.core.question.QuestionResult
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import com.drabenex.preguntados.questionwidgets.presentation.answers.AnswersView
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.count.AnswerCountButton
import com.drabenex.preguntados.questionwidgets.presentation.header.DefaultQuestionHeaderView
import com.drabenex.preguntados.questionwidgets.presentation.header.category.HeaderCategory
import com.drabenex.preguntados.questionwidgets.presentation.header.decoration.CategoryHeaderDecoration
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpsBarView
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.rightanswer.RightAnswerPowerUpButton
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionCardView
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionTextView
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.presentation.game.question.LegacyQuestionViewModel
import com.drabenex.preguntados.survivalarena.presentation.game.question.LegacyQuestionViewModelFactory
import com.drabenex.preguntados.survivalarena.presentation.game.question.QuestionResultMessage
import com.drabenex.preguntados.survivalarena.presentation.game.question.QuestionViewData

class QuestionFragment : Fragment() {

    private val questionView: QuestionCardView by bind(R.id.question_view)

    private val answerViews: AnswersView by bind(R.id.answers_view)

    private val powerUpsBarView: PowerUpsBarView by bind(R.id.power_ups_bar_view)

    private val headerView: DefaultQuestionHeaderView by bind(R.id.survival_question_header_view)

    /**
     * Created on first use; its now() is the base time for the countdown deadline given to the
     * header.
     */
    private val clock: Clock by lazy { createClock() }

    private val questionResultObservable: QuestionResultEvents by lazy {
        createQuestionResultEvents()
    }

    private val answerResultObservable: AnswerResultEvents by lazy {
        createAnswerResultEvents()
    }

    /**
     * Stays true for the life of this fragment instance, so later rightAnswersAmount values never
     * rebuild or update the button.
     */
    private var rightAnswersAmountReceived = false

    /**
     * Once true, later countDownValue emissions are ignored; the header counts down by itself from
     * the deadline it was given.
     */
    private var timerStarted = false

    /**
     * Both view models are lazy, so the first onChange registration in onViewCreated is what
     * creates them. They are scoped to this fragment through ViewModelProvider.
     */
    val legacyViewModel: LegacyQuestionViewModel by lazy {
        createLegacyViewModel(this)
    }

    val newLayoutViewModel: QuestionViewModel by lazy {
        createQuestionViewModel(this)
    }

    private fun createQuestionResultEvents() = EventsFactory.createQuestionResultEvents()

    private fun createAnswerResultEvents() = EventsFactory.createAnswerResultEvents()

    private fun createClock() = EventsFactory.createClock()

    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached, so this must
     * only be reached after attachment. Only the application context goes to the factory, not the
     * activity.
     */
    private fun createLegacyViewModel(fragment: QuestionFragment): LegacyQuestionViewModel {
        val context = fragment.requireActivity().applicationContext
        val factory = LegacyQuestionViewModelFactory(context)
        return ViewModelProvider(fragment, factory).get(LegacyQuestionViewModel::class.java)
    }

    private fun createQuestionViewModel(fragment: QuestionFragment): QuestionViewModel {
        val context = fragment.requireActivity().applicationContext
        val factory = QuestionViewModelFactory(context)
        return ViewModelProvider(fragment, factory).get(QuestionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_survival_arena_new_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! on each emitted value means a null emission throws NullPointerException instead
        // of being skipped. The question is rendered before the category decoration is applied to
        // the header.
        onChange(legacyViewModel.question) { question ->
            showQuestion(question!!)
            setCategoryDecoration(question.category)
        }
        onChange(legacyViewModel.roundNumber) { roundNumber ->
            headerView.setRoundNumber(roundNumber!!)
        }
        onChange(legacyViewModel.countDownValue) { secs ->
            if (!timerStarted) {
                // The seconds are turned into an absolute deadline. For example, secs = 15 gives a
                // deadline of clock.now() plus 15 seconds.
                headerView.setTimer(clock.now().plusSeconds(secs!!))
                timerStarted = true
            }
        }
        onChange(legacyViewModel.questionResultMessage) { questionResult ->
            showResultMessage(questionResult!!)
        }
        // Legacy answer ids are Long and are narrowed to Int for the widgets. The first value in
        // AnswerResult marks the id as correct (true) or as the player's wrong pick (false).
        onChange(legacyViewModel.correctAnswerId) { rightAnswerId ->
            answerResultObservable.notify(AnswerResult(true, rightAnswerId.toInt()))
        }
        onChange(legacyViewModel.incorrectAnswerId) { answerId ->
            answerResultObservable.notify(AnswerResult(false, answerId.toInt()))
        }
        onChange(legacyViewModel.questionStatistics) { statistics ->
            newLayoutViewModel.notifyAnswerStats(statistics!!)
        }
        onChange(legacyViewModel.rightAnswersAmount) { amount ->
            // Only the first amount received creates the power-up button
            if (!rightAnswersAmountReceived) {
                rightAnswersAmountReceived = true
                // The Long amount is later narrowed to Int when it is set on the button.
                showRightAnswerButton(amount!!)
            }
        }
        onChange(legacyViewModel.notEnoughRightAnswers) {
            showPowerUpToast()
        }
        // Widget answer ids are Int and are widened back to Long so the legacy model can match its
        // own ids.
        onChange(newLayoutViewModel.answerSelected) { answerId ->
            legacyViewModel.answer(answerId.toLong())
        }
        // The power-up bar is disabled before the legacy action runs, so the button cannot be
        // pressed again while that action is in progress.
        onChange(newLayoutViewModel.rightAnswerUsed) {
            powerUpsBarView.disable()
            legacyViewModel.rightAnswerAction()
        }
        onChange(newLayoutViewModel.rightAnswerNotAvailable) {
            legacyViewModel.rightAnswerDisabledAction()
        }
        // A failure reported by the legacy model is passed to the new-layout model, which turns it
        // into a power-up failure event.
        onChange(legacyViewModel.rightAnswerFailed) {
            newLayoutViewModel.notifyRightAnswerFail()
        }
        // The emitted status value is ignored; any emission tells the header that a pop-up is
        // showing.
        onChange(newLayoutViewModel.popUpStatus) {
            headerView.onPopUpShown()
        }
    }

    /**
     * Shows a short toast using the string resource from the shared resources module.
     */
    private fun showPowerUpToast() {
        Toast
            .makeText(
                context,
                com.drabenex.preguntados.resources.R.string.powerup_answer_toast,
                Toast.LENGTH_SHORT
            )
            .show()
    }

    fun setCategoryDecoration(category: QuestionViewData.Category) {
        headerView.setDecoration(CategoryHeaderDecoration(category.toHeaderCategory()))
    }

    /**
     * The when has no else branch, so adding a constant to QuestionViewData.Category stops this
     * from compiling until a mapping is added.
     */
    fun QuestionViewData.Category.toHeaderCategory(): HeaderCategory {
        return when (this) {
            QuestionViewData.Category.ART -> HeaderCategory.ART
            QuestionViewData.Category.ENTERTAINMENT -> HeaderCategory.ENTERTAINMENT
            QuestionViewData.Category.SCIENCE -> HeaderCategory.SCIENCE
            // The only mapping where the names differ: SPORT becomes HeaderCategory.SPORTS.
            QuestionViewData.Category.SPORT -> HeaderCategory.SPORTS
            QuestionViewData.Category.HISTORY -> HeaderCategory.HISTORY
            QuestionViewData.Category.GEOGRAPHY -> HeaderCategory.GEOGRAPHY
        }
    }

    /**
     * Requires data.answers to hold at least four entries, otherwise an IndexOutOfBoundsException
     * is thrown. Entries after the fourth are never shown. The buttons keep the list order and
     * carry the answer ids narrowed to Int.
     */
    fun showQuestion(data: QuestionViewData) {
        questionView.setContent(QuestionTextView(requireContext(), data.text))
        val answerButton01 = AnswerCountButton(
            requireContext(),
            data.answers[0].text,
            data.answers[0].id.toInt(),
        )
        val answerButton02 = AnswerCountButton(
            requireContext(),
            data.answers[1].text,
            data.answers[1].id.toInt(),
        )
        val answerButton03 = AnswerCountButton(
            requireContext(),
            data.answers[2].text,
            data.answers[2].id.toInt(),
        )
        val answerButton04 = AnswerCountButton(
            requireContext(),
            data.answers[3].text,
            data.answers[3].id.toInt(),
        )
        answerViews.setContent(
            answerButton01,
            answerButton02,
            answerButton03,
            answerButton04
        )
    }

    fun showResultMessage(message: QuestionResultMessage) {
        when (message) {
            // A timeout only plays a sound; unlike the other two outcomes, it sends nothing to
            // questionResultObservable.
            QuestionResultMessage.TIME_OUT -> playTimeOutFeedback()
            QuestionResultMessage.CORRECT -> playCorrectFeedback()
            QuestionResultMessage.INCORRECT -> playIncorrectFeedback()
        }
    }

    /**
     * Plays the sound and then sends the outcome to the question result events.
     */
    private fun playCorrectFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_correct_sfx)
        questionResultObservable.notify(QuestionResult.CORRECT)
    }

    private fun playIncorrectFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_wrong_sfx)
        questionResultObservable.notify(QuestionResult.INCORRECT)
    }

    private fun playTimeOutFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_timer_out_sfx)
    }

    private fun showRightAnswerButton(availableAmount: Long) {
        powerUpsBarView.setContent(createRightAnswerButton(availableAmount))
    }

    /**
     * Uses the activity as the view's context and narrows the available amount from Long to Int.
     */
    private fun createRightAnswerButton(availableAmount: Long): RightAnswerPowerUpButton {
        return RightAnswerPowerUpButton(requireActivity()).apply {
            amount = availableAmount.toInt()
        }
    }
}
