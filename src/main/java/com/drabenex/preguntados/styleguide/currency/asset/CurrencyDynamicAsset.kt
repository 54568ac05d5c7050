/*
 * Shows a currency image in an ImageView, choosing among three sources. If the subclass's
 * isEnabled check fails, it uses the plain drawable. If the multiple-preload toggle is on, it uses
 * DynamicAssetsModule keyed by the subclass's feature. Otherwise it uses the subclass's
 * assetsProvider. The subclass supplies the feature, provider and check, and the two public
 * setters only choose which constructor asset id to request.
 */
package com.drabenex.preguntados.styleguide.currency.asset

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.drabenex.preguntados.dynamicassets.DynamicAssetsModule
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.toggles.TogglesModule

abstract class CurrencyDynamicAsset(
    private val enabledDynamicAssetId: String,
    private val disabledDynamicAssetId: String
) {

    abstract val feature: Feature
    abstract val assetsProvider: AssetsProvider
    abstract val isEnabled: () -> Boolean
    /**
     * Read once per instance, on the first showImage call where isEnabled passes; later toggle
     * changes are not picked up by this instance.
     */
    private val isMultipleDynamicAssetsEnabled: Boolean by lazy {
        TogglesModule.getTogglesService()
            .find("is_dynamic_assets_multiple_preload_enabled", false)
            .isEnabled
    }

    fun showImage(view: ImageView, assetId: String, resourceId: Int) {
        if (isEnabled()) {
            if (isMultipleDynamicAssetsEnabled) {
                DynamicAssetsModule.showImage(feature, view, assetId, resourceId)
            } else {
                assetsProvider.showImage(view, assetId, resourceId)
            }
        } else {
            view.setImageResource(resourceId)
        }
    }

    @SuppressWarnings("DEPRECATION")
    fun setDisabledAsset(imageView: ImageView, @DrawableRes drawable: Int) {
        showImage(imageView, disabledDynamicAssetId, drawable)
    }

    @SuppressWarnings("DEPRECATION")
    fun setEnabledAsset(imageView: ImageView, @DrawableRes drawable: Int) {
        showImage(imageView, enabledDynamicAssetId, drawable)
    }
}
