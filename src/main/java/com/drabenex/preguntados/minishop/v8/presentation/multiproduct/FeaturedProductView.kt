/*
 * A ConstraintLayout that inflates its own layout and shows one highlighted offer: an illustration
 * resolved per design with a bundled fallback drawable, the offer's reward list, an optional
 * "before" price and a purchase button. loadFeaturedProduct fills the content and reveals the
 * button. setPrice and onFeaturedPurchaseButtonPressed let the caller set the button's label and
 * click action separately. All of them work on the same binding.
 */
package com.drabenex.preguntados.minishop.v8.presentation.multiproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.minishop.databinding.FeaturedProductViewV8Binding
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.DynamicAssetsV2
import com.drabenex.preguntados.minishop.v8.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.assets.AssetsReplacementProvider
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.minishop.R as MinishopR

class FeaturedProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent places the inflated views inside this layout when the view is
     * constructed.
     */
    private val binding = FeaturedProductViewV8Binding.inflate(LayoutInflater.from(context), this)

    fun loadFeaturedProduct(
        design: DesignItemView,
        dynamicAssets: DynamicAssetsV2,
        provider: AssetsReplacementProvider,
        featuredItem: MultiProductItem
    ) {
        // The asset name is resolved for the given design by the provider, and the bundled
        // starter-pack illustration is passed as the fallback.
        dynamicAssets.showImage(
            binding.featuredImage,
            provider.invoke(defaultFeaturedProductIllustrationAssetName, design),
            MinishopR.drawable.minishops_starterpack_illustration_fallback,
            design.skin
        )
        binding.featuredRewards.set(featuredItem.items)
        showOriginalPrice(featuredItem)
        // Visibility is forced here, so the button is shown once a product has been loaded.
        showPurchaseButton()
    }

    fun onFeaturedPurchaseButtonPressed(actionOnClick: () -> Unit) {
        // Each call replaces the previous listener, so only the most recent action runs on click.
        binding.multiproductFeaturedPurchaseButton.setOnClickListener { actionOnClick.invoke() }
    }

    fun setPrice(featuredProductLabel: String) {
        binding.multiproductFeaturedPurchaseButton.text = featuredProductLabel
    }

    @VisibleForTesting
    internal fun showOriginalPrice(item: MultiProductItem) {
        // When show is false the original-price text is not touched and keeps whatever it already
        // held. With show true and originalPrice 4.99, the string minishop_before is formatted
        // with "4.99" from toString.
        with(item.discountConfiguration) {
            if (show) {
                binding.originalPriceText.text = context?.getString(
                    R.string.minishop_before,
                    originalPrice.toString()
                )
            }
        }
    }

    private fun showPurchaseButton() {
        binding.multiproductFeaturedPurchaseButton.visibility = View.VISIBLE
    }

    private companion object {
        const val defaultFeaturedProductIllustrationAssetName = "illustration"
    }
}
