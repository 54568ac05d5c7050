/*
 * Checks InfoPresenter with fake collaborators: a view that records what it was shown and how
 * often it was closed, and a localization service that records the keys asked for and returns a
 * preset Single. Before each test, the Rx main-thread and io schedulers are swapped for trampoline
 * so the whole load completes inside onViewCreated. They are reset afterwards so no other test
 * inherits them. The tests cover a successful load, a failed one, and one that finishes after the
 * view is destroyed.
 */
package com.drabenex.piggybank.presentation.info

import com.drabenex.piggybank.core.action.GetInfoLocalizations
import com.drabenex.piggybank.core.service.LocalizationService
import com.drabenex.piggybank.presentation.info.view.InfoView
import com.drabenex.piggybank.presentation.info.view.PiggyBankInfoInitializer
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

class InfoPresenterTest {

    private class RecordingView : InfoView {
        val shown = mutableListOf<PiggyBankInfoInitializer>()
        var closed = 0
        override fun close() { closed++ }
        override fun init(piggyBankInfoInitializer: PiggyBankInfoInitializer) { shown += piggyBankInfoInitializer }
    }

    /**
     * Returns the same Single for every call, so the answer decides success, failure or a late
     * result.
     */
    private class Localizations(private val answer: Single<Map<String, String>>) : LocalizationService {
        val asked = mutableListOf<List<String>>()
        override fun getLocalization(vararg keys: String): Single<Map<String, String>> {
            asked += keys.toList()
            return answer
        }
    }

    @Before
    fun immediateSchedulers() {
        // Replacing the init handler keeps RxAndroid from building its default main-thread
        // scheduler, which needs Android's main looper.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun `the info screen shows the localized title, subtitle and description`() {
        val view = RecordingView()
        val service = Localizations(Single.just(mapOf(
            "info-title" to "Piggy bank", "info-sub-title" to "Save coins", "info-description" to "Break it to collect")))

        InfoPresenter(view, GetInfoLocalizations(service)).onViewCreated()

        // All three keys are requested in a single call.
        assertEquals(listOf(listOf("info-title", "info-sub-title", "info-description")), service.asked)
        // Each map value lands in the matching field, in title, subtitle, description order.
        assertEquals(listOf(PiggyBankInfoInitializer("Piggy bank", "Save coins", "Break it to collect")), view.shown)
        assertEquals(0, view.closed)
    }

    @Test
    fun `a failed load closes the screen, and a load that ends after the view is destroyed reaches no view`() {
        val failing = RecordingView()
        // An error from the service closes the view once and shows nothing.
        InfoPresenter(failing, GetInfoLocalizations(Localizations(Single.error(RuntimeException("offline"))))).onViewCreated()
        assertEquals(1, failing.closed)
        assertEquals(emptyList<PiggyBankInfoInitializer>(), failing.shown)

        // A subject that has not emitted stands for a load still running.
        val late = SingleSubject.create<Map<String, String>>()
        val destroyed = RecordingView()
        val presenter = InfoPresenter(destroyed, GetInfoLocalizations(Localizations(late)))
        presenter.onViewCreated()
        presenter.onViewDestroyed()
        // Destroying the view disposed of the subscription, so the subject has no observer left.
        assertFalse(late.hasObservers())
        // Emitting afterwards reaches no view.
        late.onSuccess(mapOf("info-title" to "t", "info-sub-title" to "s", "info-description" to "d"))
        assertEquals(emptyList<PiggyBankInfoInitializer>(), destroyed.shown)
    }
}
