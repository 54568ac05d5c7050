/*
 * Entry point for mini shop assets: preloads the product set through ProductsDynamicAssets or a
 * list of skins through DynamicAssetsV2Default, and routes image requests to the featured-product,
 * currency-icon or product downloader.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets

import android.widget.ImageView
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.minishop.v8.infrastructure.tracker.MiniShopPreloadTracker
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders.CurrenciesIconsDynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders.FeaturedProductDynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.downloaders.ProductsDynamicAssets

object MinishopV8DynamicAssets {
    suspend fun preload() {
        val tracker = MiniShopPreloadTracker(AnalyticsFactory.createTrackEventAction())
        ProductsDynamicAssets.preload(tracker)
    }

    /**
     * Skins are preloaded one after another, each call suspending until the previous returns; one
     * new tracker is shared by the whole list. Lowercasing here repeats what preload does itself.
     */
    suspend fun preload(skins: List<String>) {
        val tracker = MiniShopPreloadTracker(AnalyticsFactory.createTrackEventAction())
        skins.forEach {
            DynamicAssetsV2Default.preload(tracker, it.lowercase())
        }
    }

    fun showFeaturedImage(imageView: ImageView, id: String, fallbackResId: Int) {
        FeaturedProductDynamicAssets.showImage(imageView, id, fallbackResId)
    }

    fun showIcon(imageView: ImageView, id: String, fallbackResId: Int) {
        CurrenciesIconsDynamicAssets.showImage(imageView, id, fallbackResId)
    }

    fun showItem(imageView: ImageView, id: String, fallbackResId: Int) {
        ProductsDynamicAssets.showImage(imageView, id, fallbackResId)
    }
}
