/*
 * Loads the cached sampled analytics events from disk as a loading step. onErrorComplete makes a
 * failed read complete normally.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import com.drabenex.preguntados.analytics.core.actions.LoadCachedSampledEvents
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import io.reactivex.rxjava3.core.Completable

class SampledEventsFromDiskLoader(private val loadCachedSampledEvents: LoadCachedSampledEvents) : NonBlockingLoader {
    override fun load(): Completable =
        loadCachedSampledEvents().onErrorComplete()
}
