/*
 * Shows a survival question screen and connects two view models: the legacy one supplies the
 * question, round, timer, result and right-answer counts, and the new-layout one reports answer
 * taps and power-up use from the widgets. Legacy changes either render views or go to the widgets
 * through the QuestionResultEvents and AnswerResultEvents instances. New-layout events go back to
 * the legacy model as calls such as answer and rightAnswerAction. Both view models are lazy, so
 * they are first created in onViewCreated and are scoped to this fragment.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question.newlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.core.answers.AnswerResult
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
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
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.presentation.game.question.LegacyQuestionViewModel
import com.drabenex.preguntados.survival.v2.presentation.game.question.LegacyQuestionViewModelFactory
import com.drabenex.preguntados.survival.v2.presentation.game.question.QuestionResultMessage
import com.drabenex.preguntados.survival.v2.presentation.game.question.QuestionViewData

class QuestionFragment : Fragment() {

    /**
     * These bindings look up views by id, so they are only usable after onCreateView has inflated
     * the layout.
     */
    private val questionCardView: QuestionCardView by bind(R.id.question_view)
    private val answersView: AnswersView by bind(R.id.answers_view)
    private val powerUpsBarView: PowerUpsBarView by bind(R.id.power_ups_bar_view)
    private val headerView: DefaultQuestionHeaderView by bind(R.id.survival_question_header_view)

    private val clock by lazy { createClock() }

    /**
     * One instance is kept per fragment, so every notify call reaches the same widget listeners.
     */
    private val questionResultObservable: QuestionResultEvents by lazy {
        createQuestionResultEvents()
    }
    private val answerResultObservable: AnswerResultEvents by lazy {
        createAnswerResultEvents()
    }
    private val legacyViewModel: LegacyQuestionViewModel by lazy {
        createLegacyViewModel()
    }
    private val newLayoutViewModel: QuestionViewModel by lazy {
        createNewLayoutViewModel()
    }

    /**
     * Set after the first countdown value, so later values never move the header's deadline.
     */
    private var timerStarted = false

    /**
     * Only the first right-answer count builds the power-up button; later counts leave the
     * existing button and its amount unchanged.
     */
    private var rightAnswersAmountReceived = false

    private fun createClock() = EventsFactory.createClock()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onChange(legacyViewModel.question) {
            renderQuestion(it)
            applyCategory(it.category)
        }

        onChange(legacyViewModel.roundNumber) {
            headerView.setRoundNumber(it)
        }

        onChange(legacyViewModel.countDownValue) {
            if (!timerStarted) {
                // Turns seconds left into an absolute deadline: if now is t and the value is 30,
                // the header gets t plus 30 seconds.
                headerView.setTimer(clock.now().plusSeconds(it))
                timerStarted = true
            }
        }

        onChange(legacyViewModel.questionResultMessage) {
            handleQuestionResult(it)
        }

        onChange(legacyViewModel.correctAnswerId) {
            // Answer ids arrive as Long and are narrowed to Int for the widgets; true marks the
            // correct answer.
            answerResultObservable.notify(AnswerResult(true, it.toInt()))
        }

        onChange(legacyViewModel.incorrectAnswerId) {
            // false marks this answer as an incorrect one.
            answerResultObservable.notify(AnswerResult(false, it.toInt()))
        }

        onChange(legacyViewModel.questionStatistics) {
            newLayoutViewModel.notifyAnswerStats(it)
        }

        onChange(legacyViewModel.rightAnswersAmount) {
            if (!rightAnswersAmountReceived) {
                rightAnswersAmountReceived = true
                showRightAnswerPowerUp(it)
            }
        }

        onChange(legacyViewModel.notEnoughRightAnswers) {
            showPowerUpToast()
        }

        onChange(newLayoutViewModel.answerSelected) {
            // A tapped answer id goes back to the legacy model as a Long, reversing the Int
            // narrowing used for the widgets.
            legacyViewModel.answer(it.toLong())
        }

        onChange(newLayoutViewModel.rightAnswerUsed) {
            // The bar is disabled before the legacy action runs, so it takes no further taps while
            // the power-up is handled.
            powerUpsBarView.disable()
            legacyViewModel.rightAnswerAction()
        }

        onChange(newLayoutViewModel.rightAnswerNotAvailable) {
            legacyViewModel.rightAnswerDisabledAction()
        }

        onChange(legacyViewModel.rightAnswerFailed) {
            // A failure from the legacy model is reported back to the new-layout model.
            newLayoutViewModel.notifyRightAnswerFail()
        }

        disallowBackBehavior()
    }

    private fun showPowerUpToast() =
        Toast.makeText(
            context, com.drabenex.preguntados.resources.R.string.powerup_answer_toast,
            Toast.LENGTH_SHORT
        ).show()


    private fun showRightAnswerPowerUp(howManyRightAnswersLeft: Long) {
        powerUpsBarView.setContent(createRightAnswerPowerUpButton(howManyRightAnswersLeft))
    }

    private fun createQuestionResultEvents() = EventsFactory.createQuestionResultEvents()

    private fun createAnswerResultEvents() = EventsFactory.createAnswerResultEvents()

    /**
     * Passes the application context, so the factory and the objects it builds hold no reference
     * to the activity. ViewModelProvider(this) keeps the instance across configuration changes of
     * this fragment.
     */
    private fun createLegacyViewModel(): LegacyQuestionViewModel {
        return ViewModelProvider(
            this,
            LegacyQuestionViewModelFactory(requireActivity().applicationContext)
        ).get(LegacyQuestionViewModel::class.java)
    }

    private fun createNewLayoutViewModel(): QuestionViewModel {
        return ViewModelProvider(
            this,
            QuestionViewModelFactory()
        ).get(QuestionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_survival_new_question, container, false)
    }

    /**
     * Reads exactly indices 0 to 3 of answers: fewer than four answers throws an index error, and
     * any answer after the fourth is not shown.
     */
    private fun renderQuestion(question: QuestionViewData) {
        questionCardView.setContent(
            QuestionTextView(
                requireContext(),
                question.text
            )
        )

        answersView.setContent(
            AnswerCountButton(
                requireContext(), question.answers[0].text,
                question.answers[0].id.toInt()
            ),
            AnswerCountButton(
                requireContext(), question.answers[1].text,
                question.answers[1].id.toInt()
            ),
            AnswerCountButton(
                requireContext(), question.answers[2].text,
                question.answers[2].id.toInt()
            ),
            AnswerCountButton(
                requireContext(), question.answers[3].text,
                question.answers[3].id.toInt()
            )
        )
    }

    private fun applyCategory(category: QuestionViewData.Category) {
        headerView.setDecoration(
            CategoryHeaderDecoration(
                category.toHeaderCategory()
            )
        )
    }

    /**
     * The when must cover every Category, so a new value will not compile until it is mapped here;
     * SPORT maps to SPORTS.
     */
    private fun QuestionViewData.Category.toHeaderCategory(): HeaderCategory {
        return when (this) {
            QuestionViewData.Category.ART -> HeaderCategory.ART
            QuestionViewData.Category.ENTERTAINMENT -> HeaderCategory.ENTERTAINMENT
            QuestionViewData.Category.SCIENCE -> HeaderCategory.SCIENCE
            QuestionViewData.Category.SPORT -> HeaderCategory.SPORTS
            QuestionViewData.Category.HISTORY -> HeaderCategory.HISTORY
            QuestionViewData.Category.GEOGRAPHY -> HeaderCategory.GEOGRAPHY
        }
    }

    /**
     * The count is narrowed from Long to Int for the button.
     */
    private fun createRightAnswerPowerUpButton(amount: Long): RightAnswerPowerUpButton {
        val rightAnswerPowerUpButton =
            RightAnswerPowerUpButton(requireActivity())
        rightAnswerPowerUpButton.amount = amount.toInt()
        return rightAnswerPowerUpButton
    }

    /**
     * TIME_OUT only plays a sound; unlike CORRECT and INCORRECT, it sends no QuestionResult to the
     * widgets.
     */
    private fun handleQuestionResult(result: QuestionResultMessage) {
        when (result) {
            QuestionResultMessage.TIME_OUT -> playTimeOutFeedback()
            QuestionResultMessage.CORRECT -> playCorrectFeedback()
            QuestionResultMessage.INCORRECT -> playIncorrectFeedback()
        }
    }

    private fun playTimeOutFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_timer_out_sfx)
    }

    /**
     * The sound plays before the widgets are notified of the result.
     */
    private fun playCorrectFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_correct_sfx)
        questionResultObservable.notify(QuestionResult.CORRECT)
    }

    private fun playIncorrectFeedback() {
        Factory.soundProvider.playSound(com.drabenex.preguntados.resources.R.raw.tc1_wrong_sfx)
        questionResultObservable.notify(QuestionResult.INCORRECT)
    }
}
