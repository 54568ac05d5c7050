/*
 * Gives out one shared instance of each question-widget event channel and one clock. The instances
 * live for the whole process. Each lazy field builds its instance with the matching provide method
 * the first time it is read. Each create method returns that cached field typed as its interface.
 * Because of this, every caller of a create method gets the same object, so events published by
 * one part reach the others. The provide methods build a new object on every call and are not
 * shared.
 */
package com.drabenex.preguntados.questionwidgets

import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerResultEvents
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.core.answers.events.AnswerStatsEvents
import com.drabenex.preguntados.questionwidgets.core.clock.Clock
import com.drabenex.preguntados.questionwidgets.core.coin.CoinsAccountingEvents
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import com.drabenex.preguntados.questionwidgets.core.question.events.QuestionResultEvents
import com.drabenex.preguntados.questionwidgets.core.question.result.FeedbackEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.answers.events.RxAnswerResultEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.answers.events.RxAnswerSelectedEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.answers.events.RxAnswerStatsEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.clock.DefaultClock
import com.drabenex.preguntados.questionwidgets.infrastructure.coin.RxCoinsAccountingEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.powerup.events.RxPowerUpEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.question.events.RxQuestionResultEvents
import com.drabenex.preguntados.questionwidgets.infrastructure.question.result.RxFeedbackEvents

object EventsFactory {

    /**
     * Kotlin's default lazy is synchronized, so even concurrent first reads build only one
     * instance. Every later read returns that same instance.
     */
    val feedbackEvents by lazy { provideFeedbackEvents() }

    val questionResults by lazy { provideQuestionResultEvents() }

    val answerSelectedEvents by lazy { provideAnswerSelectedEvents() }

    val answerResultEvents by lazy { provideAnswerResultEvents() }

    val answerStatEvents by lazy { provideAnswerStatsEvents() }

    val powerUpEvents by lazy { providePowerUpEvents() }

    val coinsAccountingEvents by lazy { provideCoinsAccountingEvents() }

    /**
     * The clock is cached the same way: a single DefaultClock, built on the first read.
     */
    val clock by lazy { provideClock() }

    /**
     * Each provide call builds a fresh object. Calling one directly gives an instance no create
     * caller sees. JvmStatic lets Java call these on the class itself.
     */
    @JvmStatic
    fun provideAnswerResultEvents() = RxAnswerResultEvents()

    @JvmStatic
    fun provideAnswerSelectedEvents() = RxAnswerSelectedEvents()

    @JvmStatic
    fun provideAnswerStatsEvents() = RxAnswerStatsEvents()

    @JvmStatic
    fun provideClock() = DefaultClock()

    @JvmStatic
    fun provideCoinsAccountingEvents() = RxCoinsAccountingEvents()

    @JvmStatic
    fun provideFeedbackEvents() = RxFeedbackEvents()

    @JvmStatic
    fun providePowerUpEvents() = RxPowerUpEvents()

    @JvmStatic
    fun provideQuestionResultEvents() = RxQuestionResultEvents()

    /**
     * Returns the cached instance typed as its interface, so repeated calls share one event
     * stream.
     */
    fun createAnswerResultEvents(): AnswerResultEvents = answerResultEvents

    fun createAnswerSelectedEvents(): AnswerSelectedEvents = answerSelectedEvents

    fun createAnswerStatEvents(): AnswerStatsEvents = answerStatEvents

    fun createClock(): Clock = clock

    fun createCoinsAccountingEvents(): CoinsAccountingEvents = coinsAccountingEvents

    fun createFeedbackEvents(): FeedbackEvents = feedbackEvents

    fun createPowerUpEvents(): PowerUpEvents = powerUpEvents

    fun createQuestionResultEvents(): QuestionResultEvents = questionResults

}
