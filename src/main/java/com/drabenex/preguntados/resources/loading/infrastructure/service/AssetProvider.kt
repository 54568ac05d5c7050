/*
 * Supplies drawables for asset names by asking the injected LocalAssetRepository for the static
 * drawable of the fallback resource id.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.service

import android.graphics.drawable.Drawable
import com.drabenex.preguntados.resources.loading.infrastructure.repository.LocalAssetRepository
import com.drabenex.preguntados.resources.loading.infrastructure.representation.AssetNames

open class AssetProvider(private val localAssetRepository: LocalAssetRepository) {

    fun findDynamicAsset(assetNames: AssetNames): Drawable {
        return localAssetRepository.getStaticDrawable(assetNames.fallbackResource)
    }
}
