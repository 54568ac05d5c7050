/*
 * Serves the ad space configurations held by an AdManagerConfigurations as an
 * AdSpaceConfigurations source, reading them away from the caller's thread.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.AdSpaceConfigurations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdManagerAdSpaceConfigurations(private val adManagerConfigurations: AdManagerConfigurations) : AdSpaceConfigurations {
    override suspend fun findAll(): List<AdSpaceConfiguration> {
        // The read runs on Dispatchers.IO, so the caller suspends instead of blocking its own
        // thread.
        return withContext(Dispatchers.IO) {
            adManagerConfigurations.get().adSpaceConfigurations
        }
    }
}
