/*
 * Serves ad space configurations from an in-memory list that is refreshed in the background.
 * Construction and every lookup start a refresh, so a lookup reads whatever the last completed
 * fetch stored and may see an empty list before the first fetch finishes. The refreshing flag is
 * set under the lock and cleared when the coroutine ends, which keeps fetches from overlapping.
 */
package com.drabenex.ads.core.config.domain

import com.drabenex.ads.core.space.domain.AdSpaceType
import com.drabenex.ads.core.utils.AdsLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SyncAdSpaceConfigurationsAdapter(
    private val adSpaceConfigurations: AdSpaceConfigurations,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext
) : CoroutineScope, SyncAdSpaceConfigurations {

    @Volatile
    private var cache: List<AdSpaceConfiguration> = listOf()
    @Volatile
    private var refreshing = false

    init {
        refreshAdSpaceConfigurations()
    }

    override fun findBy(adSpaceName: String, adSpaceType: AdSpaceType): AdSpaceConfiguration? {
        refreshAdSpaceConfigurations()
        return cache.firstOrNull {
            // A configuration whose type cannot be resolved gets a null space type, so it never
            // matches.
            it.name == adSpaceName && it.spaceType == adSpaceType
        }
    }

    private fun refreshAdSpaceConfigurations() {
        synchronized(this) {
            if (refreshing) return
            refreshing = true
        }
        launch {
            try {
                // A failed fetch leaves the previous list in place.
                cache = adSpaceConfigurations.findAll()
            } catch (throwable: Throwable) {
                AdsLogger.error(
                    "capping",
                    "Error refreshing ad space configurations",
                    throwable
                )
            } finally {
                refreshing = false
            }
        }
    }

    // Resolves the configured type to its space type; logs and yields null when the type is invalid
    private val AdSpaceConfiguration.spaceType: AdSpaceType?
        get() = runCatching {
            AdType.create(type).spaceType
        }.getOrElse {
            AdsLogger.error(
                TAG,
                "Invalid ad type: $type"
            )
            null
        }

    companion object {
        private const val TAG = "AdManager"
    }
}
