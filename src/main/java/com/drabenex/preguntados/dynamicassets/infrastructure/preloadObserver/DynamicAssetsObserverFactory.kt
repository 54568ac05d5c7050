/*
 * Builds the preload observer from the app-wide event bus, a local error tracker around
 * ErrorTracker, and DynamicAssetsModule.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.preloadObserver

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.infrastructure.LocalDynamicErrorTracker
import com.drabenex.preguntados.eventbus.EventBusModule

object DynamicAssetsObserverFactory {

    private fun createPreloadRequestObserver(): DynamicAssetPreloadRequestObserver =
            DynamicAssetPreloadRequestObserver(EventBusModule.eventBus, LocalDynamicErrorTracker(ErrorTracker), DynamicAssetsModule)

    /**
     * Lazy creation means the observer, and so its event subscription, exists only after the first
     * read of this property.
     */
    val dynamicAssetPreloadRequestObserver: DynamicAssetPreloadRequestObserver by lazy {
        createPreloadRequestObserver()
    }
}
