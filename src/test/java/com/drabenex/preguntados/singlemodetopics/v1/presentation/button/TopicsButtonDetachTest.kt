/*
 * Checks that two dashboard topics buttons, one from this package and one from v4, end their
 * presenter's dashboard registration when removed from the screen. The test starts the app modules
 * the buttons need, attaches each button to an activity, and reads the registration through
 * reflection before and after the removal.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.button

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.drabenex.gamescommon.CommonModule
import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.rest.Rest
import com.drabenex.preguntados.singlemodetopics.v4.presentation.button.TopicsButtonView
import com.drabenex.preguntados.toggles.TogglesModule
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sound manager the buttons play through reads its settings file from the application. */
class TopicsButtonTestApplication : Application(), DrabenexGamesPreferences.IApplicationSettings {
    override fun getSettingsPreferenceFile() = "settings"
}

/**
 * A dashboard topics button registers its presenter for dashboard updates when it is built; taking
 * the button off the screen ends that registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TopicsButtonTestApplication::class)
class TopicsButtonDetachTest {

    @Before
    fun setUp() {
        // Every module below is started against the Robolectric application before any button is
        // built, because building a button registers its presenter.
        val application = RuntimeEnvironment.getApplication()
        InstanceCache.instance(Context::class.java) { application }
        CommonModule.init(application)
        AnalyticsFactory.init(application)
        TogglesModule.init(application, { 1L }, { false })
        Rest.init { "http://localhost/" }
    }

    /**
     * Empties the instance cache so that instances from this test do not reach the next one.
     */
    @After
    fun flushCache() = InstanceCache.flush()

    @Test
    fun detachingTheButtonDisposesItsPresentersDashboardRegistration() {
        // setup() creates, starts and resumes the activity and makes it visible, so content set on
        // it is attached to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertReleasedOnDetach(activity, SingleModeTopicsButtonView(activity, null), "dashboardSubscription")
        // The v4 button's presenter keeps its registration under a different field name.
        assertReleasedOnDetach(activity, TopicsButtonView(activity, null), "subscription")
    }

    private fun assertReleasedOnDetach(activity: Activity, button: View, registrationField: String) {
        activity.setContentView(button)
        // Reads the private presenter field and then its registration field; both names must match
        // the declared fields exactly.
        val registration = read(read(button, "presenter"), registrationField) as Disposable
        assertFalse(registration.isDisposed)

        (button.parent as ViewGroup).removeView(button)

        assertTrue(registration.isDisposed)
    }

    /**
     * getDeclaredField looks only at the object's own class, not at its superclasses, and !! fails
     * the test on a null field.
     */
    private fun read(target: Any, name: String): Any =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)!!
}
