/*
 * Sends a "dsh_enter" tracking event listing which features show in pop-ups and in pills, once the
 * dashboard is visible and a feature status is known. Each of the two streams pairs an emission
 * from one source with the latest value of the other, so neither emits until both sources have
 * emitted. startListening subscribes to both streams and keeps only the first one that emits. The
 * caller owns the returned Disposable.
 */
package com.drabenex.preguntados.dashboard.infrastructure

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.Locale

class DashboardTracker(private val featureObservable: Observable<FeatureStatusEvent>,
                       private val dashboardVisibilityObservable: Observable<Unit>,
                       private val trackEvent: TrackEvent) {

    private fun createDashboardVisibilityStream(): Observable<Unit> {
        return dashboardVisibilityObservable.withLatestFrom(featureObservable,
                BiFunction<Unit, FeatureStatusEvent, Unit> { _, event ->
                    trackFeatureStatus(event)
                }
        )
    }

    private fun createFeatureStatusStream(): Observable<Unit> {
        return featureObservable.withLatestFrom(dashboardVisibilityObservable,
                BiFunction<FeatureStatusEvent, Unit, Unit> { event, _ ->
                    trackFeatureStatus(event)
                }
        )
    }

    fun startListening(): Disposable {
        // The first combined stream to fire wins. For example, if features emit first and then
        // visibility fires, the visibility stream wins, so later feature updates alone no longer
        // trigger tracking.
        return Observable.ambArray<Unit>(createDashboardVisibilityStream(),
                createFeatureStatusStream()).subscribe()
    }

    internal fun trackFeatureStatus(event: FeatureStatusEvent) {
        val pills = mutableSetOf<String>()
        val popUps = mutableSetOf<String>()
        // A feature can land in both sets; the sets drop repeated lowercased names.
        event.availableFeatures.forEach {
            if (it.showsInPopUp()) popUps.add(it.name.name.lowercase(Locale.ENGLISH))
            if (it.showsInPills()) pills.add(it.name.name.lowercase(Locale.ENGLISH))
        }
        val extraParams = mapOf("games_shown" to popUps,
                "pills_shown" to pills)
        trackEvent.invoke("dsh_enter",
                attributesSet = extraParams)
    }
}
