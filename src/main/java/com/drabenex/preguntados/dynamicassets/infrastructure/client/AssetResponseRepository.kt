/*
 * Per-feature store of asset bundles, where a lookup yields null when nothing is stored.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets

interface AssetResponseRepository {

    fun get(feature: String): Assets?

    fun save(feature: String, response: Assets)
}
