/*
 * The room fragment's view is recreated by detaching and reattaching it. The entrance is then
 * started through the fragment's view model, and the entrance view's scale is read after five
 * seconds of main-looper time.
 */
package com.drabenex.preguntados.elrerio.room.presentation

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.room.presentation.viewmodel.RoomViewModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RoomFragmentTest {

    /**
     * Fixed session for the module: player 1 named ana, with the optional fields null and the rest
     * empty.
     */
    private class Session : SessionInfoProvider {
        override val playerId = "1"
        override val username = "ana"
        override val facebookId: String? = null
        override val facebookName: String? = null
        override val photoUrl: String? = null
        override val cookie = ""
        override val tag: String? = null
        override val eterAgent = ""
        override val leagueName: String? = null
    }

    @After
    fun tearDown() {
        // Resets the io scheduler handler so the TestScheduler doesn't reach other tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun theEntranceAnimatesTheViewsOfARecreatedRoomLayout() {
        // the players and the image download wait on a scheduler that never runs
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AnalyticsFactory.init(activity.application)
        // Analytics and the module are set up before the fragment is added.
        ElreRioModule.init(activity, Session())
        val room = RoomFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, room).commitNow()
        // Detaching destroys the fragment's view and attaching builds a new one, so the entrance
        // must act on the recreated views.
        fragments.beginTransaction().detach(room).commitNow()
        ShadowLooper.idleMainLooper()
        fragments.beginTransaction().attach(room).commitNow()
        val entrance = room.requireView().findViewById<View>(R.id.roomEntrance)!!

        ViewModelProvider(room)[RoomViewModel::class.java].startEntrance()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

        // The entrance ends at a scale of 2.5, within 0.01.
        assertEquals(2.5f, entrance.scaleX, 0.01f)
    }
}
