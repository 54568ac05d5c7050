/*
 * Looks up the asset repository for a feature through a new AssetsRepositoryDirectory and copies
 * its name, base URL and assets version into a MiniShopAsset.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.assets.dynamic.repository.AssetsRepositoryDirectory
import com.drabenex.preguntados.minishop.module.core.domain.MiniShopAsset
import com.drabenex.preguntados.minishop.module.core.service.AssetService

class AssetServiceMiniShop : AssetService {
    override fun findFor(feature: String): MiniShopAsset {
        val repository = AssetsRepositoryDirectory().find(feature)
        return MiniShopAsset(
            repository.name,
            repository.baseUrl,
            repository.assetsVersion
        )
    }
}
