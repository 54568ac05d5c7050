/*
 * Checks that the question screen colours its timer by the question's category. The test first
 * stores each action the screen uses in InstanceCache, built on shared in-memory repositories.
 * Collaborators the test does not exercise are null-returning proxies, and streams are ones that
 * never emit. It then builds a SPORT question and a round that is still running, attaches the
 * fragment to a bare activity, and compares the timer's text colour with the sport category
 * colour. tearDown empties the cache so these instances do not carry over into other tests.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.trivialive.v3.core.action.AnswerQuestion
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound
import com.drabenex.preguntados.trivialive.v3.core.action.UseRightAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.Answer
import com.drabenex.preguntados.trivialive.v3.core.domain.Question
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository
import com.drabenex.preguntados.trivialive.v3.core.service.AnswerService
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache
import io.reactivex.Observable
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * Trivia live v3's question screen, bound to the round it is opened with.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionFragmentTest {

    /**
     * These three in-memory repositories are passed to each action below that takes them, so the
     * actions work on the same instances.
     */
    private val games = InMemoryGameRepository()
    private val progress = InMemoryRoundProgressRepository()
    private val answers = InMemoryUserAnswerRepository()

    /**
     * Builds a java.lang.reflect.Proxy of interface T whose handler returns null for every call.
     * It stands in for collaborators the screen should not reach. Any call to a method with a
     * primitive return type would throw, because null cannot be unboxed.
     */
    private inline fun <reified T> none(): T =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() {
        // Flushing here keeps the actions stored by one test out of the next test's InstanceCache.
        InstanceCache.flush()
    }

    @Test
    fun `the question's category colours its timer`() {
        // Each action is passed to InstanceCache.instance with its class and a factory before the
        // fragment is created, so the cache holds them when the fragment is built and attached.
        InstanceCache.instance(AnswerQuestion::class.java) { AnswerQuestion(answers, progress, none<AnswerService>(), games) }
        InstanceCache.instance(UseRightAnswer::class.java) {
            UseRightAnswer(progress, none<InventoryRepository>(), none<AnswerService>(), answers, games, none<GameAnalytics>())
        }
        InstanceCache.instance(FinishRound::class.java) {
            FinishRound(Observable.never(), games, answers, progress, none<GameAnalytics>(), none<ClientErrorService>())
        }
        InstanceCache.instance(FindPlayersCount::class.java) { FindPlayersCount(Observable.never()) }
        InstanceCache.instance(FindGameError::class.java) { FindGameError(Observable.never(), games, none<GameAnalytics>()) }
        val now = DateTime.now()
        // (1..4).map gives four answers with ids 1 to 4 and texts "answer 1" to "answer 4". SPORT
        // is the category whose colour the timer is expected to take.
        val question = Question("Which?", Question.Category.SPORT, (1..4).map { Answer(it, "answer $it") })
        val schedule = GameSchedule.Factory().create(1L, now.minusMinutes(1), now.minusMinutes(5), now.plusMinutes(30),
                Reward(Reward.Type.COINS, 100.0), true)
        // The round's expiration is eight seconds after now, so the round has not timed out when
        // the screen opens.
        val fragment = QuestionFragment.Companion(null).newInstance(
                StartNewRound.Round(1L, 12L, question, now.plusSeconds(8), false, true, 1), schedule)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView has a view on the next
        // line. android.R.id.content is the activity's root content container.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val timer = fragment.requireView().findViewById<TextView>(R.id.timer)!!
        // The expected colour is resolved through the same activity, so the theme and resources
        // match what the fragment used.
        assertEquals(ContextCompat.getColor(activity, R.color.category_sport_color), timer.currentTextColor)
    }
}
