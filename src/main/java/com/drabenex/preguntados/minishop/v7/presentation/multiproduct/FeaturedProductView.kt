/*
 * Shows the featured product in the mini shop. The image comes either from a bundled drawable or
 * from a dynamic asset, and the purchase button sits over it. The host sets the button text with
 * setup and the click action with onFeaturedPurchaseButtonPressed, then calls one of the two load
 * methods. Both load methods end by making the purchase button visible.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.FeaturedProductViewV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.MinishopDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

internal class FeaturedProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflates with this view as the parent, so the layout's children are attached directly under
     * this ConstraintLayout.
     */
    private val binding = FeaturedProductViewV7Binding.inflate(LayoutInflater.from(context), this)

    fun onFeaturedPurchaseButtonPressed(actionOnClick: () -> Unit) {
        // Each call replaces the previous listener, so only the most recently passed action runs
        // on click.
        binding.multiproductFeaturedPurchaseButton.setOnClickListener { actionOnClick() }
    }

    fun setup(featuredProductLabel: String) {
        binding.multiproductFeaturedPurchaseButton.text = featuredProductLabel
    }

    fun loadStaticAsset() {
        binding.featuredImage.setImageResource(R.drawable.multi_product_featured_image)
        showPurchaseButton()
    }

    fun loadDynamic(featured: MultiProductItem) {
        MinishopDynamicAssets.showFeaturedImage(
            binding.featuredImage,
            featured.asset?.path.orEmpty(),
            R.drawable.dynamic_featured_image
        )
        showPurchaseButton()
    }

    fun showPurchaseButton() {
        binding.multiproductFeaturedPurchaseButton.visibility = View.VISIBLE
    }

}
