/*
 * Runs the daily-question screen: it watches the view model's observable state and turns each
 * change into view updates, sounds or navigation. The view model supplies a question, which fills
 * the question view and the four answer buttons. A button tap records the chosen answer id and
 * passes it to the view model. The view model then sends a free or premium result, which
 * highlights the correct button and shows the outcome. After one second the activity opens the
 * collect screen on a correct answer, or the welcome screen otherwise, and finishes itself.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResultStatus
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModule
import com.drabenex.preguntados.dailyquestion.v4.presentation.Navigation
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel.QuestionViewModel
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel.QuestionViewModelFactory
import com.drabenex.preguntados.sounds.audio.Audio
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.widgets.QuestionResultTextView
import com.drabenex.preguntados.widgets.TriviaAnswerButton
import com.drabenex.preguntados.widgets.TriviaQuestionView
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class QuestionActivity : AppCompatActivity() {

    /**
     * Created lazily on first use in onCreate, through a factory that gets this activity, the
     * module's session configuration and the navigation's question value.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this,
            QuestionViewModelFactory(
                this, with(DailyQuestionModule) { sessionConfiguration() },
                with(Navigation) { question() }
            )
        )
            .get(QuestionViewModel::class.java)
    }
    private val questionView by bind<TriviaQuestionView>(R.id.question_view)
    /**
     * Button order here matches answer order in showQuestion, so button 1 shows answers[0] and
     * button 4 shows answers[3].
     */
    private val answerButtons by bind<TriviaAnswerButton>(
        R.id.answer_button_1,
        R.id.answer_button_2,
        R.id.answer_button_3,
        R.id.answer_button_4
    )
    private val questionResultTextView by bind<QuestionResultTextView>(R.id.question_result_view)
    private val loadingAlert by lazy { createLoadingAlert(this) }
    private val tickSound by lazy {
        SoundsModule.createSound(applicationContext, R.raw.sfx_cuentaregresiva)
    }

    /**
     * Holds the most recent result sound so that onDestroy can stop and release it.
     */
    private var mediaPlayer: Audio? = null
    /**
     * Set on tap so that an INCORRECT result can mark the button the player chose.
     */
    private var selectedAnswerId: Long? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_daily_question_v4_question)
        // Each observer maps one view-model stream to one handler; the layout must already be set
        // so the bound views exist when a value arrives.
        onChange(viewModel.showLoading, ::toggleLoading)
        onChange(viewModel.dailyQuestionError) { showUnknownError() }
        onChange(viewModel.question, ::showQuestion)
        onChange(viewModel.countDownValue, ::showCountDown)
        // Free and premium results go through the same path; the flag only decides which collect
        // screen a correct answer opens.
        onChange(viewModel.answerResultFree) { result -> showAnswerResult(result, false) }
        onChange(viewModel.answerResultPremium) { result -> showAnswerResult(result, true) }
        onChange(viewModel.lockAnswers) { disableAnswers() }
    }

    private fun disableAnswers() {
        answerButtons.forEach { it.isEnabled = false }
    }

    private fun goToCollect(isPremium: Boolean) {
        Navigation.goToCollectFrom(this, isPremium)
        finish()
    }

    private fun goToWelcome() {
        Navigation.goToWelcomeFrom(this)
        finish()
    }

    private fun showQuestion(data: QuestionViewModel.QuestionViewData) {
        questionView.bindQuestion(data.text)
        questionView.setCategory(mapCategory(data.category))
        // The question must have at least four answers, or indexing throws; any answers after the
        // fourth are not shown.
        answerButtons.forEachIndexed { index, button ->
            initAnswerView(button, data.answers[index])
        }
    }

    private fun initAnswerView(
        answerButton: TriviaAnswerButton,
        answer: Question.Answer
    ) {
        // The tag stores the answer id so that later results can find this button by id alone.
        answerButton.tag = answer.id
        answerButton.setAnswer(answer.text)
        answerButton.isEnabled = true

        // The id is stored before calling the view model, so it is already set if a result comes
        // back at once.
        answerButton.setOnClickListener {
            selectedAnswerId = answer.id
            answerButton.showAnswered()
            viewModel.answer(answer.id)
        }
    }

    private fun mapCategory(category: Question.Category) =
        when (category) {
            Question.Category.ART -> TriviaQuestionView.Category.ART
            Question.Category.ENTERTAINMENT -> TriviaQuestionView.Category.ENTERTAINMENT
            Question.Category.SCIENCE -> TriviaQuestionView.Category.SCIENCE
            Question.Category.SPORT -> TriviaQuestionView.Category.SPORT
            Question.Category.HISTORY -> TriviaQuestionView.Category.HISTORY
            Question.Category.GEOGRAPHY -> TriviaQuestionView.Category.GEOGRAPHY
        }

    /**
     * The correct answer is highlighted first; on an incorrect result, the player's button is then
     * marked as wrong as well.
     */
    private fun showAnswerResult(result: AnswerResult, isPremium: Boolean) {
        showCorrectAnswer(result.correctAnswerId)
        showResultStatus(result.status, isPremium)
    }

    /**
     * Called on each countdown value, so the tick sound plays once per second value shown.
     */
    private fun showCountDown(seconds: Int) {
        tickSound?.play()
        questionView.setRemainingTime(seconds)
    }

    private fun showUnknownError() {
        Toast.makeText(
            this, getString(R.string.unknown_error),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    private fun toggleLoading(showLoading: Boolean) {
        if (showLoading)
            loadingAlert.show()
        else
            loadingAlert.dismiss()
    }

    private fun playSound(@RawRes soundId: Int) {
        mediaPlayer = SoundsModule.createSound(applicationContext, soundId)
        mediaPlayer?.play()
    }

    private fun showResultStatus(status: AnswerResultStatus, isPremium: Boolean) {
        when (status) {
            AnswerResultStatus.CORRECT -> onCorrectResult(isPremium)
            AnswerResultStatus.INCORRECT -> onIncorrectResult()
            AnswerResultStatus.TIME_OUT -> onTimeOutResult()
        }
    }

    private fun showCorrectAnswer(answerId: Long) {
        // Compares the boxed id in each tag with answerId; if no button matches, nothing is
        // highlighted.
        answerButtons.firstOrNull {
            it.tag == answerId
        }?.showAnsweredCorrect()
    }

    private fun showIncorrectAnswer(answerId: Long) {
        answerButtons.firstOrNull {
            it.tag == answerId
        }?.showAnsweredIncorrect()
    }

    private fun onCorrectResult(isPremium: Boolean) {
        playSound(R.raw.sfx_correcto)
        questionResultTextView.showCorrect()
        // The one-second delay leaves the result visible before the screen changes.
        questionResultTextView.postDelayed({
            goToCollect(isPremium)
        }, 1000)
    }

    private fun onIncorrectResult() {
        // If no answer was ever tapped, only the correct answer stays highlighted.
        selectedAnswerId?.let(::showIncorrectAnswer)
        playSound(R.raw.sfx_incorrecto)
        questionResultTextView.showIncorrect()
        questionResultTextView.postDelayed({
            goToWelcome()
        }, 1000)
    }

    /**
     * A time-out marks no chosen button and, like a wrong answer, returns to the welcome screen.
     */
    private fun onTimeOutResult() {
        playSound(R.raw.sfx_finalizatiempo)
        questionResultTextView.showTimeOut()
        questionResultTextView.postDelayed({
            goToWelcome()
        }, 1000)
    }

    /**
     * Closes the loading dialog and stops both sounds so they do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingAlert.dismiss()
        mediaPlayer?.stopAndReleaseAsync()
        tickSound.stopAndReleaseAsync()
    }
}
