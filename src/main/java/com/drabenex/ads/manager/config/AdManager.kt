/*
 * Builds the chain that supplies the ads configuration. configure must run once before anything
 * else, since every builder reads its lateinit fields. createSyncAdManagerConfiguration builds a
 * v1 and a v2 chain, each made of a remote fetch, a disk cache, an in-memory cache timed by
 * System.currentTimeMillis and a fallback to a default, and asks isV2Enabled on each get which
 * chain to use. Building the chains also sets invalidateCache, which clears both in-memory caches.
 */
package com.drabenex.ads.manager.config

import com.drabenex.ads.manager.domain.AdManagerConfiguration
import com.drabenex.ads.manager.domain.AdManagerConfigurations
import com.drabenex.ads.manager.domain.AdManagerConfigurationsOnFailure
import com.drabenex.ads.manager.domain.CachedAdManagerConfigurations
import com.drabenex.ads.manager.domain.DiskCacheAdManagerConfigurations
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration
import com.drabenex.ads.manager.domain.SyncAdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration
import com.drabenex.ads.manager.infrastructure.RemoteAdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.RemoteAdManagerConfigurationsV2
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerRetrofitClient
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient

@Suppress("MemberVisibilityCanPrivate")
class AdManager {

    /**
     * One-shot guard: a second configure call throws instead of swapping the clients under chains
     * already built.
     */
    private var moduleConfigured = false

    private lateinit var adManagerRetrofitClient: AdManagerRetrofitClient
    private lateinit var adManagerV2RetrofitClient: AdManagerV2RetrofitClient
    /**
     * Stored as a function and handed to the remote sources as is, so it is not evaluated here.
     */
    private lateinit var requestConfig: () -> AdManagerRequestConfiguration
    private lateinit var localAdManagerConfiguration: LocalAdManagerConfiguration
    private lateinit var defaultAdManagerConfiguration: () -> AdManagerConfiguration

    /**
     * Assigned only while chains are built, so reading it before createSyncAdManagerConfiguration
     * throws UninitializedPropertyAccessException. Each new build rebinds it to the newest v1 and
     * v2 caches only.
     */
    lateinit var invalidateCache: () -> Unit

    fun configure(
        adManagerRetrofitClient: AdManagerRetrofitClient,
        adManagerV2RetrofitClient: AdManagerV2RetrofitClient,
        requestConfig: () -> AdManagerRequestConfiguration,
        localAdManagerConfiguration: LocalAdManagerConfiguration,
        defaultAdManagerConfiguration: () -> AdManagerConfiguration
    ) {
        if (moduleConfigured) {
            throw RuntimeException("Ads module already configured")
        }
        this.moduleConfigured = true
        this.adManagerRetrofitClient = adManagerRetrofitClient
        this.adManagerV2RetrofitClient = adManagerV2RetrofitClient
        this.requestConfig = requestConfig
        this.localAdManagerConfiguration = localAdManagerConfiguration
        this.defaultAdManagerConfiguration = defaultAdManagerConfiguration
    }

    /**
     * With the default flag only the v1 chain is read, but the v2 chain is still built.
     */
    fun createSyncAdManagerConfiguration(
        isV2Enabled: () -> Boolean = { false }
    ): SyncAdManagerConfigurations = createSwitchingConfigurations(isV2Enabled).run {
        SyncAdManagerConfigurations(this, localAdManagerConfiguration)
    }


    private fun createSwitchingConfigurations(isV2Enabled: () -> Boolean): AdManagerConfigurations =
        object : AdManagerConfigurations {

            // Both chains are built eagerly. v2 is built last, so its invalidateCache clears v1's
            // in-memory cache as well as its own.
            val v1: AdManagerConfigurations = createV1Configurations()
            val v2: AdManagerConfigurations = createV2Configurations()

            // The flag is read on every get, so flipping it switches chains without a rebuild.
            // Each chain keeps its own caches.
            override suspend fun get(): AdManagerConfiguration = when {
                isV2Enabled() -> v2.get()
                else -> v1.get()
            }
        }


    private fun createV1Configurations(): AdManagerConfigurations = RemoteAdManagerConfigurations(
        adManagerRetrofitClient,
        requestConfig
    ).run {
        DiskCacheAdManagerConfigurations(this, localAdManagerConfiguration)
    }.run {
        // The in-memory layer sits above the disk cache, so a hit skips both disk and network.
        CachedAdManagerConfigurations(this, System::currentTimeMillis)
    }.also {
        // Only the in-memory layer is exposed. The disk cache is not cleared by invalidateCache.
        invalidateCache = { it.invalidateCache() }
    }.run {
        // The default provider is called once at build time, so every failure of this chain
        // returns that same instance.
        AdManagerConfigurationsOnFailure(this, defaultAdManagerConfiguration())
    }

    private fun createV2Configurations(): AdManagerConfigurations = RemoteAdManagerConfigurationsV2(
        adManagerV2RetrofitClient,
        requestConfig
    ).run {
        DiskCacheAdManagerConfigurations(this, localAdManagerConfiguration)
    }.run {
        CachedAdManagerConfigurations(this, System::currentTimeMillis)
    }.also {
        // The previous lambda is copied first, because a lambda that read invalidateCache itself
        // would call itself forever.
        val invalidateV1Cache = invalidateCache
        invalidateCache = { invalidateV1Cache(); it.invalidateCache() }
    }.run {
        AdManagerConfigurationsOnFailure(this, defaultAdManagerConfiguration())
    }
}
