/*
 * Serves the capping rules held by an AdManagerConfigurations as a CappingRuleRepository.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.capping.domain.CappingRuleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdManagerCappingRuleRepository(private val adManagerConfigurations: AdManagerConfigurations):CappingRuleRepository{
    override suspend fun findAll(): List<CappingRule> {
        // The read runs on Dispatchers.IO, and get() is called on every findAll because this class
        // caches nothing.
        return withContext(Dispatchers.IO) {
            adManagerConfigurations.get().cappingRules
        }
    }
}
