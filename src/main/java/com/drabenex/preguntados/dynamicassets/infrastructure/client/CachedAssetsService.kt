package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.core.infrastructure.AssetsService
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets

/**
 * This wrapper will look up the local cache repo for assets, and will request them to remote
 * service otherwise.
 */
internal class CachedAssetsService(
    private val delegate: AssetsService,
    private val assetResponseRepository: AssetResponseRepository
) : AssetsService {

    /**
     * The save runs only after delegate.getAll returns, so a failed fetch throws and caches
     * nothing.
     */
    private suspend fun saveAssetToResponseRepository(feature: String) = delegate.getAll(feature).also { assets ->
        assetResponseRepository.save(feature, assets)
    }

    override fun density(): String = delegate.density()

    /**
     * A cached response is returned without any network call; only a miss reaches the delegate.
     */
    override suspend fun getAll(feature: String): Assets =
        assetResponseRepository.get(feature) ?: saveAssetToResponseRepository(feature)
}
