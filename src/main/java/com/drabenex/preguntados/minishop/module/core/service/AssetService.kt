/*
 * Resolves an asset name to its record, declared as never returning null.
 */
package com.drabenex.preguntados.minishop.module.core.service

import com.drabenex.preguntados.minishop.module.core.domain.MiniShopAsset

interface AssetService {
    fun findFor(assetName: String): MiniShopAsset
}
