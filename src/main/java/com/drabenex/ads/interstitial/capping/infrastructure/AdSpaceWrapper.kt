/*
 * Wraps another AdSpace to limit how often interstitials show. Each show() adds the configured
 * pacing interval to the stored last-show time and compares the result with now. If pacing has
 * elapsed, it forwards to the wrapped ad and records the new time. If not, it skips the ad, sends
 * a capped event to tracking and tells observers the ad completed. Observers are registered both
 * locally and on the wrapped ad, so the wrapper can send its own events, and the other calls are
 * forwarded unchanged.
 */
package com.drabenex.ads.interstitial.capping.infrastructure

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService
import com.drabenex.ads.interstitial.capping.domain.model.WrapperAdSpaceConfiguration
import com.drabenex.ads.interstitial.capping.domain.repository.LastITTRepository
import com.drabenex.ads.interstitial.capping.domain.repository.PacingConfigurationRepository
import com.drabenex.ads.utils.toSeconds
import com.drabenex.preguntados.time.Time

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class AdSpaceWrapper(
    private val adSpace: AdSpace,
    private val lastITTRepository: LastITTRepository,
    private val pacingConfigurationRepository: PacingConfigurationRepository,
    internal val trackerService: TrackingService,
    internal val placement: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AdSpace {

    private var job = Job()

    private val coroutineScope = CoroutineScope(createCoroutineContext())

    /**
     * Local copy of the observers, used only for the wrapper's own COMPLETED event. addObserver,
     * removeObserver and clearObservers keep it in step with the wrapped ad.
     */
    private val listObserver = ArrayList<Observer<AdSpaceEvent>>()

    private fun createCoroutineContext(): CoroutineContext {
        return job + dispatcher
    }

    override fun status(): AdStatus {
        return adSpace.status()
    }

    /**
     * Registers with both, so the same observer receives events from the wrapped ad and from the
     * capped path.
     */
    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        listObserver.add(observer)
        adSpace.addObserver(observer)
    }

    private fun isPacingElapsed(): Boolean {
        val timeCappingInSeconds = pacingConfigurationRepository.get()
        val saveITT = lastITTRepository.get()
        return if (saveITT == null) {
            true
        } else {
            // Example: a last show at 10:00:00 with 30 s pacing gives 10:00:30, and the pacing
            // counts as elapsed only once that moment is before now. With no stored time, as on a
            // first show, this returns true.
            Time(saveITT.time).plusSeconds(timeCappingInSeconds).isBeforeNow()
        }
    }

    private fun notifyObservers(event: AdSpaceEvent) {
        // Iterates over a snapshot, so an observer that removes itself during notify does not
        // disturb the loop.
        for (observer in listObserver.toList()) {
            observer.notify(event)
        }
    }

    override fun clearObservers() {
        listObserver.clear()
        adSpace.clearObservers()
    }

    private fun handleCapped() {
        val timeCappingInSeconds = pacingConfigurationRepository.get()
        // With nothing stored this falls back to now, which gives about zero seconds since the
        // last show.
        val lastItt = lastITTRepository.get() ?: Time.now().toDate()
        // The difference between now and the last show, in milliseconds, is passed through
        // toSeconds. Example: 12000 ms gives 12.
        val timeSinceLastItt = Time.now().minusMillis(Time(lastItt.time).timeInMillis).toSeconds()
        trackIttCapped(timeSinceLastItt.toInt(), timeCappingInSeconds)
        // Only local observers get this COMPLETED event, with an empty configuration in place of a
        // real ad's.
        notifyObservers(
            AdSpaceEvent(
                type = AdSpaceEventType.COMPLETED,
                adConfig = WrapperAdSpaceConfiguration(
                    emptyMap(),
                    "",
                    "",
                    ""
                )
            )
        )
    }

    override fun dispose() {
        clearObservers()
        adSpace.dispose()
    }

    /**
     * Launched on the wrapper's scope, so show() does not wait for tracking to finish.
     */
    private fun trackIttCapped(timeSinceLastItt: Int, timeCapping: Int) {
        coroutineScope.launch {
            withContext(dispatcher) {
                trackerService.trackIttCapped(timeSinceLastItt, timeCapping, placement)
            }
        }
    }

    override fun preload() {
        adSpace.preload()
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        listObserver.remove(observer)
        adSpace.removeObserver(observer)
    }

    override fun show() {
        if (!isPacingElapsed()) {
            handleCapped()
        } else {
            adSpace.show()
            // The time is saved right after show is forwarded, so the pacing window starts at the
            // show request.
            lastITTRepository.save(Time.now().toDate())
        }
    }

    override fun trackOpportunity() {
        adSpace.trackOpportunity()
    }
}
