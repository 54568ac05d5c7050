/*
 * Gives synchronous callers capping rules by returning a cached list while a coroutine reloads it
 * from the wrapped repository.
 */
package com.drabenex.ads.core.capping.domain

import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Suppress("BlockingMethodInNonBlockingContext")
internal class SyncCappingRuleRepositoryAdapter(
    private val cappingRuleRepository: CappingRuleRepository,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext
) : CoroutineScope, SyncCappingRuleRepository {
    @Volatile
    private var refreshing = false
    @Volatile
    private var cache = listOf<CappingRule>()

    init {
        refreshCappingRules()
    }

    /**
     * The synchronized check-and-set lets only one load start until the flag clears. The flag
     * clears in finally, so a failed load still allows the next one, and the cache keeps its
     * previous list.
     */
    private fun refreshCappingRules() {
        synchronized(this) {
            if (refreshing) return
            refreshing = true
        }

        launch {
            try {
                cache = cappingRuleRepository.findAll()
            } catch (e: Throwable) {
                AdsLogger.error("capping", "Error refreshing rules", e)
            } finally {
                refreshing = false
            }
        }
    }

    /**
     * Returns without waiting, so the list may come from an earlier load. It is empty until the
     * first load, started from init, finishes.
     */
    override fun findAll(): List<CappingRule> {
        refreshCappingRules()
        return cache
    }
}
