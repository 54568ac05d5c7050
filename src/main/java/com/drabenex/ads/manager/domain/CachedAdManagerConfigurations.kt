/*
 * Wraps the delegate in a CachedValue created with 10 and the time provider. After each get, the
 * cache's ttl is set from the returned configuration, and invalidateCache calls invalidate on it.
 */
package com.drabenex.ads.manager.domain

internal class CachedAdManagerConfigurations(
    private val delegate: AdManagerConfigurations,
    currentTimeProvider: () -> Long
) : AdManagerConfigurations {

    private var cache: CachedValue<AdManagerConfiguration> =
        CachedValue(
            10,
            currentTimeProvider
        ) {
            delegate.get()
        }

    override suspend fun get(): AdManagerConfiguration = cache.get().also {
        cache.ttl = it.ttl
    }

    fun invalidateCache() {
        cache.invalidate()
    }

}
