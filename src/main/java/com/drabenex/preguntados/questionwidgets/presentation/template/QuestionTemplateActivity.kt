/*
 * Builds a sample question screen from fixed content: a header with round 1, a random category and
 * a ten-second timer, a question card, four answers and two right-answer power-up buttons.
 * onCreate inflates the layout before any setup call, then subscribes to power-up events off the
 * main thread and receives them on it. Clicks go through the companion's handler to instance
 * methods that show toasts. A used right answer schedules a failure notification two seconds later
 * on the activity's Handler. onDestroy clears that Handler and the subscription.
 */
package com.drabenex.preguntados.questionwidgets.presentation.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUp
import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.presentation.answers.AnswersView
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.count.AnswerCountButton
import com.drabenex.preguntados.questionwidgets.presentation.header.DefaultQuestionHeaderView
import com.drabenex.preguntados.questionwidgets.presentation.header.category.HeaderCategory
import com.drabenex.preguntados.questionwidgets.presentation.header.decoration.CategoryHeaderDecoration
import com.drabenex.preguntados.questionwidgets.presentation.powerup.PowerUpsBarView
import com.drabenex.preguntados.questionwidgets.presentation.powerup.button.rightanswer.RightAnswerPowerUpButton
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionCardView
import com.drabenex.preguntados.questionwidgets.presentation.question.QuestionTextView
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.random.Random
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class QuestionTemplateActivity : AppCompatActivity() {

    /**
     * Holds the power-up subscription so onDestroy can end it with one dispose call.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created during construction on the main thread, so it posts to the main looper; it carries
     * only the delayed failure notification.
     */
    private val handler = Handler()

    private val questionCardDelegate = bind<QuestionCardView>(R.id.template_question_card)
    private val answersViewDelegate = bind<AnswersView>(R.id.template_answers_container)
    private val powerUpsBarViewDelegate = bind<PowerUpsBarView>(R.id.power_ups_bar_view)
    private val headerViewDelegate = bind<DefaultQuestionHeaderView>(R.id.question_header_view)

    /**
     * These are read only in the setup methods, which onCreate calls after setContentView has
     * inflated the layout holding these ids.
     */
    private val questionCard by questionCardDelegate
    private val answersView by answersViewDelegate
    private val powerUpsBarView by powerUpsBarViewDelegate
    private val headerView by headerViewDelegate

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_question_screen_template)
        setupHeader()
        setupQuestionCard()
        setupAnswers()
        setupPowerUps()
        // subscribeOn moves the subscription work to the io scheduler, while observeOn delivers
        // events and errors on the main thread, where Toast and the activity can be used.
        EventsFactory.createPowerUpEvents()
                .observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { handlePowerUpError(it) },
                        onNext = { handlePowerUpEvent(this, it) })
                .addTo(disposables)
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so a queued failure notification cannot
        // fire after the activity is gone; disposing next stops further event delivery.
        handler.removeCallbacksAndMessages(null)
        disposables.dispose()
        super.onDestroy()
    }

    private fun setupPowerUps() {
        // The first button gets amount 100 and the second gets 0, giving one stocked and one empty
        // right-answer button.
        powerUpsBarView.setContent(
            RightAnswerPowerUpButton(this).apply {
                amount = 100
            },
            RightAnswerPowerUpButton(this).apply {
                amount = 0
            }
        )
    }

    private fun setupQuestionCard() { questionCard.setContent(createQuestionText()) }

    private fun setupAnswers() {
        answersView.setContent(
            AnswerCountButton(this, "Respuesta correcta", 0),
            AnswerCountButton(this, "Respuesta incorrecta", 1),
            AnswerCountButton(this, "Otra respuesta incorrecta", 2),
            AnswerCountButton(this, "Otra respuesta incorrecta", 3)
        )
    }

    private fun setupHeader() {
        headerView.apply {
            setRoundNumber(1)
            setDecoration(CategoryHeaderDecoration(pickRandomCategory()))
            setTimer(EventsFactory.createClock().now().plusSeconds(10))
        }
    }

    private fun createQuestionText() = QuestionTextView(
        this,
        "Esta es una pregunta de prueba para ver si todo se escala de forma adecuada " +
                "segun la longitud de la misma, ¿Se ve bien ahora no?"
    )

    private fun pickRandomCategory(): HeaderCategory {
        val categories = HeaderCategory.values()
        // nextInt(size) returns 0 up to size minus 1, so any entry can be picked; with three
        // categories the index is 0, 1 or 2.
        return categories[Random.nextInt(categories.size)]
    }

    companion object {
        /**
         * Sends a PowerUpFailed for a RightAnswer of 1 on the EventsFactory power-up events;
         * handlePowerUpEvent would pass it over, since it acts only on PowerUpClicked.
         */
        private fun notifyPowerUpFailed() =
            EventsFactory.createPowerUpEvents().notify(PowerUpEvent.PowerUpFailed(PowerUp.RightAnswer(1)))

        private fun handlePowerUpError(it: Throwable) {}

        /**
         * Explicit intent that callers can hand to startActivity to open this template screen.
         */
        fun intent(context: Context) = Intent(context, QuestionTemplateActivity::class.java)

        /**
         * Lives in the companion, so it takes the activity explicitly and may still call its
         * private methods. A RightAnswer click goes to useRightAnswer. A Bomb click shows its
         * price, or "free" when the price is null. Any other event does nothing.
         */
        private fun handlePowerUpEvent(activity: QuestionTemplateActivity, powerUpEvent: PowerUpEvent) {
            if(powerUpEvent is PowerUpEvent.PowerUpClicked) {
                when(powerUpEvent.powerUp) {
                    is PowerUp.RightAnswer -> activity.useRightAnswer(powerUpEvent.powerUp)
                    is PowerUp.Bomb -> Toast.makeText(activity, "Bomb used, price: ${(powerUpEvent.powerUp).price
                        ?: "free"}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun useRightAnswer(rightAnswer: PowerUp.RightAnswer) {
        // Only a positive amount counts as usable: amount 100 shows the used toast, while 0 or
        // less shows the mini shop toast.
        if(rightAnswer.amount > 0) {
            showRightAnswerUsed(rightAnswer)
        } else {
            showRightAnswerMiniShop()
        }
    }

    private fun showRightAnswerUsed(rightAnswer: PowerUp.RightAnswer) {
        Toast.makeText(this, "Right answer used, amount: ${rightAnswer.amount}", Toast.LENGTH_LONG).show()
        // The 2000 ms delay runs on the activity's Handler, so onDestroy can cancel it before it
        // fires.
        handler.postDelayed({
            notifyPowerUpFailed()
        }, 2000)
    }

    private fun showRightAnswerMiniShop() {
        Toast.makeText(this, "Must show right answer mini shop", Toast.LENGTH_LONG).show()
    }

}
