/*
 * Checks that SummaryViewModel shows a summary error when a collected milestone is announced, the
 * service fails to load the summary, and the repository holds nothing. Rx is switched to
 * trampoline schedulers, so the reload and its failure happen on the test thread inside notify(),
 * before the assertion reads the flag.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import com.drabenex.preguntados.treasuremine.core.action.GetSummary
import com.drabenex.preguntados.treasuremine.core.domain.model.Milestone
import com.drabenex.preguntados.treasuremine.core.domain.model.Status
import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import com.drabenex.preguntados.treasuremine.core.domain.repository.SummaryRepository
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import com.drabenex.preguntados.treasuremine.core.service.MilestoneCollectedNotifier
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedRepository
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedService
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The treasure mine summary's reload after a collected milestone, when the server can't be reached. */
@RunWith(RobolectricTestRunner::class)
class SummaryViewModelTest {

    @Before
    fun setUp() {
        // Installed before any view model is built, so every IO and main-thread scheduler that Rx
        // hands out during the test runs its work at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resets the global Rx hooks, so later tests in the same JVM get the real schedulers
        // again.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aFailedReloadAfterACollectedMilestoneShowsTheError() {
        val service = object : TreasureMineService {
            // Only the summary call fails; the other two never emit, so no other result or error
            // reaches the view model.
            override fun getSummary(): Single<Summary> = Single.error(IOException("no network"))
            override fun getSupportedFeatures(): Single<SupportedFeatures> = Single.never()
            override fun collectReward(): Completable = Completable.never()
        }
        val repository = object : SummaryRepository {
            override fun put(it: Summary) {}
            // get returns null and put discards what it gets, so the failing service is the only
            // possible source of a summary.
            override fun get(): Summary? = null
        }
        val notifier = MilestoneCollectedNotifier()
        val viewModel = SummaryViewModel(GetSummary(service, repository), CountdownTimer(),
            AvailableFeatureChangedService(AvailableFeatureChangedRepository(RuntimeEnvironment.getApplication())), notifier)

        // Announcing a COLLECTED milestone is what starts the reload; no other call is made before
        // the flag is checked.
        notifier.notify(Milestone(1, emptyList(), 100, Status.COLLECTED))

        assertEquals(true, viewModel.isASummaryError.value)
    }
}
