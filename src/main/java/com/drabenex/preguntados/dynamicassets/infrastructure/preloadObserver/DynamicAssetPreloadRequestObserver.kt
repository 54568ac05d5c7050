/*
 * Listens on the event bus for Flutter preload requests and preloads the named feature. The
 * subscription is made in init, so creating the object starts listening at once, and it is kept in
 * compositeDisposable. Each matching event's featureName goes through Feature.from to the
 * FeaturePreloader. Any exception while resolving or preloading is reported to the error tracker,
 * so it does not end the stream.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.preloadObserver

import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.FeaturePreloader
import com.drabenex.preguntados.dynamicassets.infrastructure.DynamicErrorTracker
import com.drabenex.preguntados.dynamicassets.infrastructure.error.DynamicAssetsException
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class DynamicAssetPreloadRequestObserver(
    eventBus: EventBus,
    private val errorTrackerService: DynamicErrorTracker,
    private val dynamicAssetsModule: FeaturePreloader) {

    private val compositeDisposable = CompositeDisposable()

    init {
        filterPreloadRequests(eventBus.observe())
            .subscribe(Consumer { event ->
                val feature = event.payload.getString("featureName")

                // Events with no featureName in the payload are ignored and not reported.
                feature?.let {
                    try {
                        preloadFeature(it)
                    } catch (e: Exception) {
                        errorTrackerService.track(DynamicAssetsException("$it is not supported"))
                    }
                }
            }).addTo(compositeDisposable)
    }

    internal fun filterPreloadRequests(observable: Observable<EventBusEvent>): Observable<EventBusEvent> {
        return observable
            .filter(PreloadRequestFilter())
    }

    internal fun preloadFeature(featureName: String) {
        val feature = Feature.from(featureName)

        // Checking first stops a repeated request from calling preload again after it has
        // finished.
        if(!dynamicAssetsModule.isPreloadFinished(feature)) {
            dynamicAssetsModule.preload(feature)
        }
    }

    private class PreloadRequestFilter : Predicate<EventBusEvent> {
        private val FLUTTER_REQUEST_FEATURE_PRELOAD = "flutter_request_feature_preload"
        override fun test(event: EventBusEvent): Boolean {
            // Only an exact match of the type string passes; any other event type is dropped.
            return event.type == FLUTTER_REQUEST_FEATURE_PRELOAD
        }
    }
}
