/*
 * Preloads every minishop dynamic-asset group in a fixed sequence and forwards display requests to
 * the group object that owns each asset kind. One preload tracker is built per preload run and
 * handed to all six groups, so their status events go to the same tracker instance. The show
 * methods only delegate. Gradient and text requests always go to the limited-time-offer group.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.minishop.v7.infrastructure.tracker.MiniShopPreloadTracker
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto.TextDTO

object MinishopDynamicAssets {

    /**
     * Each group's suspend preload runs only after the previous one returns, so the groups load
     * one after another, never in parallel.
     */
    suspend fun preload() {
        val tracker = MiniShopPreloadTracker(AnalyticsFactory.createTrackEventAction())
        LtoDynamicAssets.preload(tracker)
        ItemsDynamicAssets.preload(tracker)
        FeaturedProductDynamicAssets.preload(tracker)
        SpecialOfferDynamicAssets.preload(tracker)
        MegaPackPetDynamicAssets.preload(tracker)
        DoubleProductDynamicAssets.preload(tracker)
    }

    fun showFeaturedImage(imageView: ImageView, id: String, placeHolderResId: Int) {
        FeaturedProductDynamicAssets.showImage(imageView, id, placeHolderResId)
    }

    /**
     * Gradients are resolved by LtoDynamicAssets, whichever offer the view belongs to.
     */
    fun showGradient(view: View, id: String, colorTop: String, colorBottom: String) {
        LtoDynamicAssets.showGradient(view, id, colorTop, colorBottom)
    }

    fun showItem(imageView: ImageView, id: String, placeHolderResId: Int) {
        ItemsDynamicAssets.showImage(imageView, id, placeHolderResId)
    }

    fun showLtoImage(imageView: ImageView, id: String, placeHolderResId: Int) {
        LtoDynamicAssets.showImage(imageView, id, placeHolderResId)
    }

    fun showSpecialOfferImage(imageView: ImageView, id: String, placeHolderResId: Int) {
        SpecialOfferDynamicAssets.showImage(imageView, id, placeHolderResId)
    }

    /**
     * Text lookups also go through LtoDynamicAssets. The DTO is passed through unchanged as the
     * fallback.
     */
    fun showText(textView: TextView, id: String, defaultText: TextDTO) {
        LtoDynamicAssets.showText(textView, id, defaultText)
    }
}
