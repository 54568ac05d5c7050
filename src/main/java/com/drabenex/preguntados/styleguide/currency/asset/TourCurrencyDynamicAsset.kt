/*
 * Tour currency asset that always takes a dynamic path, since isEnabled always returns true, and
 * requests the same asset id from both setters.
 */
package com.drabenex.preguntados.styleguide.currency.asset

import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider

class TourCurrencyDynamicAsset() :
    CurrencyDynamicAsset(
        enabledDynamicAssetId = "tour_currency_asset",
        disabledDynamicAssetId = "tour_currency_asset"
    ) {

    /**
     * Created on first access and then reused; only reached when the multiple-preload toggle is
     * off.
     */
    private val dynamicAssetProvider: AssetsProvider by lazy {
        DynamicAssetsModule.getCoroutineProvider(Feature.TOUR)
    }

    override val isEnabled: () -> Boolean
        get() = { true }

    override val feature: Feature
        get() = Feature.TOUR

    override val assetsProvider: AssetsProvider
        get() = dynamicAssetProvider
}
