/*
 * Wraps another AdManagerConfigurations so each successfully fetched configuration is written to
 * local storage before it is returned. If the fetch throws, nothing is stored.
 */
package com.drabenex.ads.manager.domain

internal class DiskCacheAdManagerConfigurations(
    private val adManagerConfigurations: AdManagerConfigurations,
    private val localAdManagerConfiguration: LocalAdManagerConfiguration
) : AdManagerConfigurations {

    override suspend fun get(): AdManagerConfiguration {
        val configuration = adManagerConfigurations.get()
        localAdManagerConfiguration.put(configuration)

        return configuration
    }

}
