/*
 * Answers capping-rule and ad-space lookups synchronously from the latest known configuration
 * while fetching a fresh one in the background. Construction and every lookup start a background
 * refresh unless one is already running. Until a fetch succeeds, lookups use the locally stored
 * configuration, and otherwise an empty default. The refresh flag and the cache are volatile
 * because the coroutine writes them while callers on other threads read them.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.core.space.domain.AdSpaceType
import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SyncAdManagerConfigurations(
    private val adManagerConfigurations: AdManagerConfigurations,
    private val localAdManagerConfiguration: LocalAdManagerConfiguration,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext
) : CoroutineScope, SyncAdSpaceConfigurations, SyncCappingRuleRepository {

    @Volatile
    private var cache: AdManagerConfiguration? = null
    @Volatile
    private var refreshing = false

    init {
        refresh()
    }

    /**
     * The fallback order is the last successful fetch, then the local copy, then a default with no
     * ad spaces and no capping rules.
     */
    private fun currentConfiguration() = cache
        ?: localAdManagerConfiguration.get()
        ?: AdManagerConfiguration(60, emptyList(), emptyList())

    private fun refresh() {
        // Checking and setting the flag under the lock lets concurrent callers launch at most one
        // fetch at a time.
        synchronized(this) {
            if (refreshing) {
                return
            }

            refreshing = true
        }

        launch {
            try {
                // A failed fetch leaves the previous cache in place, so lookups keep returning
                // older data.
                cache = adManagerConfigurations.get()
            } catch (exception: Throwable) {
                AdsLogger.error(TAG, "Error refreshing configurations", exception)
            } finally {
                // The flag is cleared even on failure, so a failed fetch does not stop later
                // lookups from retrying.
                refreshing = false
            }
        }
    }

    override fun findAll(): List<CappingRule> {
        refresh()

        return currentConfiguration().cappingRules
    }

    override fun findBy(adSpaceName: String, adSpaceType: AdSpaceType): AdSpaceConfiguration? {
        refresh()

        return currentConfiguration().adSpaceConfigurations.find {
            // Both the name and the space type must match. An entry whose type cannot be parsed
            // resolves to null and so never matches the non-null adSpaceType.
            it.name == adSpaceName && resolveSpaceType(it) == adSpaceType
        }
    }

    private fun resolveSpaceType(configuration: AdSpaceConfiguration) = try {
        AdType.create(configuration.type).spaceType
    } catch (throwable: Throwable) {
        AdsLogger.error(TAG, "Invalid ad type: ${configuration.type}")
        null
    }

    companion object {
        private const val TAG = "AdManager"
    }

}
