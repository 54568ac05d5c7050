/*
 * Holds asset bundles in an insertion-ordered map for this instance's lifetime, with no eviction.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets
import java.util.LinkedHashMap

internal class InMemoryAssetResponseRepository : AssetResponseRepository {

    private val inMemoryAssets: MutableMap<String, Assets> = LinkedHashMap()

    override fun get(feature: String): Assets? = inMemoryAssets[feature]

    override fun save(feature: String, assets: Assets) {
        // The first save for a feature wins, and later saves for that key are ignored.
        if (!inMemoryAssets.containsKey(feature)) {
            inMemoryAssets[feature] = assets
        }
    }
}
