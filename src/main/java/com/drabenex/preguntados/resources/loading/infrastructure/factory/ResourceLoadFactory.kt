/*
 * Wires the asset-loading objects by hand: createAssetProvider builds a LocalAssetRepository
 * around the context from AndroidComponentsFactory and hands it to a new AssetProvider.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.factory

import android.content.Context
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.resources.loading.infrastructure.repository.LocalAssetRepository
import com.drabenex.preguntados.resources.loading.infrastructure.service.AssetProvider

object ResourceLoadFactory {

    /**
     * Each call creates a fresh repository, and nothing is cached between calls.
     */
    fun createLocalAssetRepository(): LocalAssetRepository {
        val context = getAndroidContext()
        return LocalAssetRepository(context)
    }

    fun getAndroidContext(): Context = AndroidComponentsFactory.provideContext()

    fun createAssetProvider(): AssetProvider {
        return AssetProvider(localAssetRepository = createLocalAssetRepository())
    }
}
