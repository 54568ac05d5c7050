/*
 * Answers ad space lookups from an in-memory list that is reloaded in the background from
 * AdSpaceConfigurations. Construction and each findBy request a reload, and a locked flag lets
 * only one reload run at a time.
 */
package com.drabenex.ads.core.domain

import com.drabenex.ads.core.domain.space.AdSpaceType
import com.drabenex.ads.core.utils.AdsLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncAdSpaceConfigurationsAdapter(
    private val adSpaceConfigurations: AdSpaceConfigurations,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext,
) : SyncAdSpaceConfigurations, CoroutineScope {

    @Volatile
    private var cache: List<AdSpaceConfiguration> = emptyList()
    @Volatile
    private var refreshing = false

    init {
        refreshAdSpaceConfigurations()
    }

    /**
     * Reads the cache right after requesting a refresh, so the answer comes from the last finished
     * load and is null while the first load is still pending.
     */
    override fun findBy(adSpaceName: String, adSpaceType: AdSpaceType): AdSpaceConfiguration? {
        refreshAdSpaceConfigurations()

        return cache.firstOrNull { adSpaceConfiguration ->
            adSpaceConfiguration.name == adSpaceName &&
                    resolveSpaceType(adSpaceConfiguration) == adSpaceType
        }
    }

    // Reloads the cache in the background; skipped while a refresh is already running
    private fun refreshAdSpaceConfigurations() {
        // The check and the set happen under one lock so two callers cannot both start a load.
        synchronized(this) {
            if (refreshing) {
                return
            }
            refreshing = true
        }

        launch {
            try {
                cache = adSpaceConfigurations.findAll()
            } catch (exception: Throwable) {
                AdsLogger.error("capping", "Error refreshing ad space configurations", exception)
            } finally {
                // Cleared in finally so a failed load does not block later refreshes, and a
                // failure keeps the old list.
                refreshing = false
            }
        }
    }

    /**
     * An unparseable type gives null, which never equals the requested type, so that entry is
     * skipped.
     */
    private fun resolveSpaceType(adSpaceConfiguration: AdSpaceConfiguration): AdSpaceType? {
        return runCatching {
            AdType.create(adSpaceConfiguration.type).spaceType
        }.onFailure {
            AdsLogger.error("AdManager", "Invalid ad type: ${adSpaceConfiguration.type}")
        }.getOrNull()
    }

}
