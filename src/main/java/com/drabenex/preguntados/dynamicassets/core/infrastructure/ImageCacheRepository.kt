/*
 * Maps an asset bundle to path strings, declaring interruption and execution exceptions, and fills
 * the cache through a suspending call.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets
import java.util.concurrent.ExecutionException

interface ImageCacheRepository {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAssetsPaths(assets: Assets): Map<String, String>

    suspend fun populate(assets: Assets)
}
