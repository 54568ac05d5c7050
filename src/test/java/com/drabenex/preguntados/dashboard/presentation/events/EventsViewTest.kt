/*
 * Checks that dragging the dashboard event carousel from one card to the next sends exactly one
 * carousel scroll event carrying the two cards' keys. A recording EventsTracker and an empty
 * EventsRepository are wired into a TrackEvent action. That action is put into the view's private
 * analyticsTracker field by reflection. Before each test the application is registered in
 * InstanceCache and the analytics and common modules are initialised; the cache is flushed
 * afterwards. The drag is simulated by switching RecyclerView's private scroll state around a
 * programmatic scroll, with a layout pass after each change of content or position.
 */
package com.drabenex.preguntados.dashboard.presentation.events

import android.app.Application
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.gamescommon.CommonModule
import com.drabenex.gamescommon.DrabenexGamesPreferences
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.core.domain.EventsRepository
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList
import com.drabenex.preguntados.analytics.core.domain.model.Event as TrackedEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.dashboard.infrastructure.analytics.AmplitudeAnalyticsTracker
import com.drabenex.preguntados.dashboard.presentation.events.model.Event
import com.drabenex.preguntados.dashboard.presentation.events.model.EventConfigurations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sound manager the carousel plays through reads its settings file from the application. */
class EventsViewTestApplication : Application(), DrabenexGamesPreferences.IApplicationSettings {
    override fun getSettingsPreferenceFile() = "settings"
}

/**
 * The test application replaces the default one, so the settings file lookup described above works
 * under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventsViewTestApplication::class)
class EventsViewTest {

    /**
     * Each entry is one tracked event: its params plus its name under the "name" key.
     */
    private val tracked = mutableListOf<Map<String, String>>()

    /**
     * Only trackEvent records anything; revenue and out-of-session calls are ignored.
     */
    private val tracker = object : EventsTracker {
        override fun trackEvent(name: String, params: Map<String, String>, sets: Map<String, Set<String>>, lists: Map<String, List<String>>) {
            // The pair is added last, so the event name replaces any param that is also called
            // "name".
            tracked += params + ("name" to name)
        }
        override fun trackRevenue(productId: String, quantity: Int, price: Float, referral: String, type: String, store: String) {}
        override fun trackEventOutOfSession(name: String, params: Map<String, String>, sets: Map<String, Set<String>>) {}
    }

    /**
     * Holds no events and drops every write, so the whitelist is the only list of event names
     * TrackEvent gets here.
     */
    private val noEvents = object : EventsRepository {
        override fun findBy(name: String?): TrackedEvent? = null
        override fun findAll(): MutableSet<TrackedEvent> = mutableSetOf()
        override fun isEmpty() = true
        override fun replaceAll(events: MutableSet<TrackedEvent>?) {}
        override fun addAll(events: MutableSet<TrackedEvent>?) {}
        override fun clear() {}
        override fun contains(event: TrackedEvent?) = false
    }

    @Before
    fun cacheContext() {
        InstanceCache.instance(Context::class.java) { RuntimeEnvironment.getApplication() }
        AnalyticsFactory.init(RuntimeEnvironment.getApplication())
        CommonModule.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun flushCache() = InstanceCache.flush()

    /**
     * Measures the view at exactly 1080 by 600 and places it at the origin, so the RecyclerView
     * creates and positions its children; it has to run again after each update or scroll.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 600)
    }

    @Test
    fun aDragToTheNextCardIsTrackedAsACarouselScroll() {
        val view = EventsView(RuntimeEnvironment.getApplication())
        // Replaces the view's own tracker with one that lets only dsh_scroll_carousel through to
        // the recording tracker. The field is private, so it is set by reflection.
        EventsView::class.java.getDeclaredField("analyticsTracker").apply { isAccessible = true }
            .set(view, AmplitudeAnalyticsTracker(TrackEvent(noEvents, tracker, EventsWhiteList(listOf("dsh_scroll_carousel")))))
        val events = listOf(Event(EventConfigurations.Missions), Event(EventConfigurations.Survival), Event(EventConfigurations.DailyQuestion))
        view.updateEvents(events)
        layOut(view)
        // setScrollState is private in RecyclerView; invoking it directly fires the scroll state
        // changes a touch drag would.
        val setScrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }

        // Entering DRAGGING before the move and SETTLING after it brackets the scroll as one drag.
        // The scroll offset comes from the adapter's own card offset.
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_DRAGGING)
        (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1073741824, view.adapter.calculateItemOffset(view.context))
        layOut(view)
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_SETTLING)

        // The list must hold exactly this one entry: a scroll from the first event's key to the
        // second's, with no badge.
        assertEquals(listOf(mapOf("scroll_from" to events[0].key, "scroll_to" to events[1].key, "has_badge" to "false", "name" to "dsh_scroll_carousel")), tracked)
    }
}
