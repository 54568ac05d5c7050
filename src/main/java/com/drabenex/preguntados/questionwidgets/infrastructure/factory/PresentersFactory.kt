/*
 * Builds the presenters for the question widgets and keeps no state of its own. Each method takes
 * the view from the caller, plus the correct answer for the answer buttons. It then fetches the
 * event channels, or the clock, it needs from EventsFactory at call time and constructs a new
 * presenter. Question-result events go to the answers, question card, header and power-up bar
 * presenters. Power-up events go to the answers, power-up button and power-up bar presenters.
 * Presenters that take the same kind of channel exchange events only if EventsFactory gives each
 * of them the same instance.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.factory

import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.presentation.answers.AnswersContract
import com.drabenex.preguntados.questionwidgets.presentation.answers.AnswersPresenter
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.AnswerButtonContract
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.AnswerButtonPresenter
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.count.AnswerCountButtonContract
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.count.CountButtonPresenter
import com.drabenex.preguntados.questionwidgets.presentation.header.QuestionHeaderContract
import com.drabenex.preguntados.questionwidgets.presentation.header.QuestionHeaderPresenter
import com.drabenex.preguntados.questionwidgets.presentation.header.coin.CoinsAccountantContract
import com.drabenex.preguntados.questionwidgets.presentation.header.coin.CoinsAccountantPresenter
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpsBarContract
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpsBarPresenter
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonContract
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.PowerUpButtonPresenter
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionCardContract
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionCardPresenter
import com.drabenex.preguntados.questionwidgets.presentation.question.result.QuestionFeedbackContract
import com.drabenex.preguntados.questionwidgets.presentation.question.result.QuestionFeedbackPresenter

object PresentersFactory {

    /**
     * This method is internal, so it can only be called from inside this module, and its return
     * type is inferred as the concrete AnswersPresenter. The channels are passed in the order
     * answer-selected, power-up, question-result, which differs from the power-up bar presenter's
     * order below.
     */
    internal fun createAnswersPresenter(view: AnswersContract.View) =
            AnswersPresenter(view, EventsFactory.createAnswerSelectedEvents(), EventsFactory.createPowerUpEvents(), EventsFactory.createQuestionResultEvents())

    fun createQuestionCardPresenter(view: QuestionCardContract.View): QuestionCardContract.Presenter =
            QuestionCardPresenter(view, EventsFactory.createQuestionResultEvents())

    /**
     * correctAnswer is passed unchanged to CountButtonPresenter along with the answer-stat
     * channel; this method does not check its range.
     */
    fun createCountButtonPresenter(view: AnswerCountButtonContract.View, correctAnswer: Int): AnswerCountButtonContract.Presenter =
            CountButtonPresenter(view, EventsFactory.createAnswerStatEvents(), correctAnswer)

    /**
     * Callers get the concrete AnswerButtonPresenter rather than AnswerButtonContract.Presenter;
     * correctAnswer is passed on together with the answer-result channel.
     */
    fun createAnswerButtonPresenter(view: AnswerButtonContract.View, correctAnswer: Int): AnswerButtonPresenter =
            AnswerButtonPresenter(view, EventsFactory.createAnswerResultEvents(), correctAnswer)

    fun createPowerUpButtonPresenter(view: PowerUpButtonContract.View): PowerUpButtonContract.Presenter =
            PowerUpButtonPresenter(view, EventsFactory.createPowerUpEvents())

    /**
     * Along with question-result events, the header presenter receives a clock from EventsFactory;
     * the return type is the concrete class, not the contract.
     */
    fun createQuestionHeaderPresenter(view: QuestionHeaderContract.View): QuestionHeaderPresenter =
            QuestionHeaderPresenter(view, EventsFactory.createClock(), EventsFactory.createQuestionResultEvents())

    fun createCoinsAccountantPresenter(view: CoinsAccountantContract.View): CoinsAccountantContract.Presenter =
            CoinsAccountantPresenter(view, EventsFactory.createCoinsAccountingEvents())

    /**
     * Takes no view: the presenter is built from the feedback event channel alone.
     */
    fun createQuestionFeedbackPresenter(): QuestionFeedbackContract.Presenter =
            QuestionFeedbackPresenter(EventsFactory.createFeedbackEvents())

    /**
     * Takes the same three channel kinds as createAnswersPresenter, but in the order
     * answer-selected, question-result, power-up, so the order matters when editing either call.
     */
    fun createPowerUpBarPresenter(view: PowerUpsBarContract.View): PowerUpsBarContract.Presenter =
            PowerUpsBarPresenter(view, EventsFactory.createAnswerSelectedEvents(), EventsFactory.createQuestionResultEvents(), EventsFactory.createPowerUpEvents())
}
