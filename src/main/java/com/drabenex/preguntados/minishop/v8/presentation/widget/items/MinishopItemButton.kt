/*
 * Renders one multi-product offer as a tappable button. initialize sizes the inner item, sets the
 * price, shows the recommended tag and picks the image and description from the first entry of
 * product.items. It then hands the product to the click callback. The image id goes to
 * MinishopV8DynamicAssets with a fallback drawable chosen by item type: either a fixed drawable or
 * one from ProductAssetMapperFactory.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.MinishopProductItemV8Binding
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.MinishopV8DynamicAssets
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper.ProductAssetMapperFactory
import com.drabenex.tools.widgetv2.CustomLinearButton

internal class MinishopItemButton(
    context: Context,
    attrs: AttributeSet? = null
) : CustomLinearButton(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes this button's children.
     */
    private val binding: MinishopProductItemV8Binding =
        MinishopProductItemV8Binding.inflate(LayoutInflater.from(context), this, true)

    fun showRecommendedLabel() {
        binding.minishopRecommendedLabel.visibility = View.VISIBLE
        binding.minishopRecommendedTagBackground.visibility = View.VISIBLE
    }

    /**
     * The factory looks at all items, not just the first. A product whose first item is COOKIES
     * but which also has a CREDIT item gets the credit icon. A product no mapper matches makes
     * this throw NoSuchElementException.
     */
    fun getAssetResource(item: MultiProductItem) = ProductAssetMapperFactory.byType(item)

    internal fun initialize(
        product: MultiProductItem,
        width: Int,
        height: Int,
        onClick: (MultiProductItem) -> Unit,
    ) {
        id = View.generateViewId()
        // With no items the button becomes GONE, but the steps below still run and setupImage
        // returns early.
        setupVisibility(product.items)

        binding.multiproductItem.apply {
            // The given size applies to the inner item view, not to this button.
            layoutParams = LinearLayout.LayoutParams(width, height)
        }

        binding.purchaseButton.text = product.localizedPrice

        setupRecommended(product)

        setupImage(product)

        // The product captured here is what every later tap reports.
        setOnClickListener {
            onClick.invoke(product)
        }
    }

    private fun setupImage(item: MultiProductItem) {
        // Only the first entry decides the image and text. With no entries the image and
        // description are left as inflated.
        val itemAsset = item.items.firstOrNull() ?: return

        when (itemAsset.type) {
            "RIGHT_ANSWER" -> showItemImage(
                asset = itemAsset.asset,
                asset2Default = getAssetResource(item),
                description = itemAsset.description
            )
            "COIN" -> showItemImage(
                asset = itemAsset.asset,
                asset2Default = R.drawable.coins,
                description = itemAsset.description
            )
            "LIFE" -> showItemImage(
                asset = itemAsset.asset,
                asset2Default = R.drawable.lives,
                description = itemAsset.description
            )
            "COOKIES" -> showItemImage(
                asset = itemAsset.asset,
                asset2Default = getAssetResource(item),
                description = itemAsset.description
            )
            "CREDIT" -> showItemImage(
                asset = itemAsset.asset,
                asset2Default = getAssetResource(item),
                description = itemAsset.description
            )
            else -> {
                // Types other than the five above get 0 as the fallback resource id.
                showItemImage(
                    asset = itemAsset.asset,
                    asset2Default = 0,
                    description = itemAsset.description
                )
            }
        }
    }

    private fun setupRecommended(item: MultiProductItem) {
        if (item.recommended) {
            showRecommendedLabel()
        }
    }

    private fun setupVisibility(list: List<ProductItemView>) {
        this.visibility = if (list.isEmpty()) GONE else VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun showItemImage(
        asset: String,
        asset2Default: Int,
        description: String
    ) {
        MinishopV8DynamicAssets.showItem(
            imageView = binding.minishopItemImage,
            id = asset,
            fallbackResId = asset2Default
        )

        setDescription(description)
    }

    @SuppressLint("SetTextI18n")
    private fun setDescription(description: String) {
        // The description is prefixed with "x", so "5" shows as "x5". The lint suppression covers
        // this string template.
        binding.minishopItemText.text = "x$description"
    }
}
