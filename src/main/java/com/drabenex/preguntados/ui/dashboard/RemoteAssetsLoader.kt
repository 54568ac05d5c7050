/*
 * Preloads dynamic assets for each Feature in the background and keeps one AssetsProvider per
 * feature name. Every preload runs in one shared scope that is created on first use. A toggle that
 * is read once decides whether the provider preloads directly or through its queue.
 */
package com.drabenex.preguntados.ui.dashboard

import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.toggles.TogglesModule
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object RemoteAssetsLoader {
    private val providers: ConcurrentMap<String, AssetsProvider> = ConcurrentHashMap()
    private val preloadScope: CoroutineScope by lazy { createPreloadScope() }
    /**
     * The toggle is read on the first preload only, so later changes to it have no effect for the
     * rest of the process.
     */
    private val isDynamicAssetsEnabled: Boolean by lazy { isMultiplePreloadEnabled() }

    private fun isMultiplePreloadEnabled(): Boolean {
        return TogglesModule
            .getTogglesService()
            .find(
                "is_dynamic_assets_multiple_preload_enabled",
                false
            )
            .isEnabled()
    }

    private fun createPreloadScope(): CoroutineScope {
        // SupervisorJob keeps a failed preload from cancelling the other preloads in the scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @JvmStatic
    fun preload(feature: Feature) {
        preloadScope.launch {
            // With multiple preload enabled, requests go through the provider's queue
            if (!isDynamicAssetsEnabled) {
                getProvider(feature).preloadWithResult()
            } else {
                getProvider(feature).preloadWithQueue()
            }
        }
    }

    fun cancelPreload() {
        // The lazy scope is never created again, so any preload launched after this cancel never
        // runs its body.
        preloadScope.cancel()
    }

    private fun getProvider(feature: Feature): AssetsProvider {
        val key = feature.name
        val value = providers[key]
        if (value != null) return value
        val newValue = DynamicAssetsModule.getCoroutineProvider(feature)
        // If two threads build a provider for the same name, putIfAbsent makes both of them use
        // the one stored first.
        return providers.putIfAbsent(key, newValue) ?: newValue
    }
}
