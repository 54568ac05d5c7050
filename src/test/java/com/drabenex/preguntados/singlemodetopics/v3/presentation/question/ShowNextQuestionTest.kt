/*
 * Checks that three question screens, the topics v3 screen, its V2 screen and the topics v1
 * screen, only ask for the next question when showNextQuestion is called. Each fragment is built
 * without being added to an activity. It gets a recording proxy presenter and a recording
 * analytics object, both set into its private fields. After the main looper runs its queued tasks,
 * the test compares both records.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import com.drabenex.gamescommon.CommonModule
import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.rest.Rest
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view.SingleModeTopicsQuestionFragmentV2
import com.drabenex.preguntados.toggles.TogglesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view.SingleModeTopicsQuestionFragmentV2 as TopicsV1QuestionFragment

/** The sound manager the question screens play through reads its settings file from the application. */
class QuestionScreenTestApplication : Application(), DrabenexGamesPreferences.IApplicationSettings {
    override fun getSettingsPreferenceFile() = "settings"
}

/**
 * After the player buys a second chance with coins, the presenter uses it and asks the screen for
 * the next question.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = QuestionScreenTestApplication::class)
class ShowNextQuestionTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Names of every presenter method the screen calls, in call order.
     */
    private val presenterCalls = mutableListOf<String>()
    /**
     * Validation values the screen passes when it tracks a second chance.
     */
    private val trackedResults = mutableListOf<String>()

    @Before
    fun setUp() {
        // The cache must serve the application as the Context before any screen or module asks for
        // one.
        InstanceCache.instance(Context::class.java) { context }
        CommonModule.init(context)
        AnalyticsFactory.init(context)
        TogglesModule.init(context, { 1L }, { false })
        Rest.init { "http://localhost/" }
    }

    @After
    fun flushCache() = InstanceCache.flush()

    @Test
    fun theNextQuestionLoadsWithNoVideoResultTrackedOrSecondChanceUsedAgain() {
        QuestionFragment().let {
            prepare(it, QuestionContract.Presenter::class.java)
            it.showNextQuestion()
            assertOnlyTheNextQuestionLoaded()
        }
        SingleModeTopicsQuestionFragmentV2().let {
            prepare(it, SingleModeQuestionContractV2.Presenter::class.java)
            it.showNextQuestion()
            assertOnlyTheNextQuestionLoaded()
        }
        // The v1 screen shares its simple name with the V2 screen of this package, so it is
        // imported under another name.
        TopicsV1QuestionFragment().let {
            prepare(it, SingleModeQuestionContract.Presenter::class.java)
            it.showNextQuestion()
            assertOnlyTheNextQuestionLoaded()
        }
    }

    private fun prepare(fragment: Fragment, presenterType: Class<*>) {
        // Cleared for each screen so that each screen is judged only on its own calls.
        presenterCalls.clear()
        trackedResults.clear()
        // Records the method name and returns null for every call; a method with a primitive
        // return type would throw on unboxing.
        val presenter = Proxy.newProxyInstance(presenterType.classLoader, arrayOf(presenterType)) { _, method, _ ->
            presenterCalls += method.name
            null
        }
        // A real analytics object with only the second chance tracking replaced, so every other
        // tracking call runs as usual.
        val analytics = object : PreguntadosAnalytics(context) {
            override fun trackMonetizationGetSecondChance(isPro: Boolean, validation: String, placement: String) {
                trackedResults += validation
            }
        }
        // The field names must match the ones each fragment declares, or setField throws
        // NoSuchFieldException.
        setField(fragment, "presenter", presenter)
        setField(fragment, "analytics", analytics)
    }

    private fun assertOnlyTheNextQuestionLoaded() {
        // The screens post video results to the main thread's queue.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call is allowed; any further use of the second chance, or any other
        // presenter work, would add names here.
        assertEquals(listOf("loadNextQuestion"), presenterCalls)
        assertEquals(emptyList<String>(), trackedResults)
    }

    private fun setField(target: Any, name: String, value: Any) {
        // getDeclaredField finds only fields declared on the fragment's own class, not on its
        // superclasses.
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    }
}
