/*
 * Gives synchronous callers the latest capping rules by serving a cached list and refreshing it
 * from the wrapped repository in a coroutine. Until the first refresh finishes, findAll returns an
 * empty list.
 */
package com.drabenex.ads.core.domain.capping.domain

import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SyncCappingRuleRepositoryAdapter(
    private val cappingRuleRepository: CappingRuleRepository,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext
) : CoroutineScope, SyncCappingRuleRepository {

    @Volatile
    private var refreshing = false
    @Volatile
    private var cache: List<CappingRule> = emptyList()

    init {
        refreshCappingRules()
    }

    // Returns the cached rules right away and refreshes them in the background
    override fun findAll(): List<CappingRule> {
        refreshCappingRules()
        return cache
    }

    private fun refreshCappingRules() {
        // The flag is tested and set under the lock, so only one refresh runs at a time; calls
        // made meanwhile return without launching.
        synchronized(this) {
            if (refreshing) return

            refreshing = true
        }
        launch {
            try {
                cache = cappingRuleRepository.findAll()
            } catch (t: Throwable) {
                AdsLogger.error("capping", "Error refreshing rules", t)
            } finally {
                refreshing = false
            }
        }
    }

}
