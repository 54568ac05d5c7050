/*
 * Clickable purchase button for a MultiProductItem. initialize assigns a fresh id, hides the
 * button when the product has no items and sets the localized price. It also highlights the label
 * for recommended products and binds the first item's image and bold description. A click passes
 * the same product back to the caller's onClick.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.MinishopProductItemV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.MinishopDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper.ItemIconMapper
import com.drabenex.tools.widgetv2.CustomLinearButton

class MinishopItemButton(
    context: Context,
    attrs: AttributeSet? = null
) : CustomLinearButton(context, attrs) {

    private val binding = MinishopProductItemV7Binding.inflate(LayoutInflater.from(context), this, true)

    private fun highlightLabel() {
        binding.minishopItemLabel.background =
            ContextCompat.getDrawable(context, R.drawable.selector_red_top_corners)
    }

    @SuppressLint("SetTextI18n")
    fun bindImage(asset: String, iconResourceId: Int, description: String) {
        MinishopDynamicAssets.showItem(binding.minishopItemImage, asset, iconResourceId)
        setDescription(description)
    }

    internal fun initialize(product: MultiProductItem, onClick: (MultiProductItem) -> Unit) {
        id = generateViewId()

        setupVisibility(product.items)

        binding.run {
            minishopItemPrice.text = product.localizedPrice
            setupRecommended(product)
            setupImage(product)
        }

        setOnClickListener { onItemClicked(onClick, product, it) }
    }

    private fun setupVisibility(items: List<ProductItemView>) {
        // With no items, setupImage also binds nothing, so an empty product is hidden and has no
        // image or description text set.
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onItemClicked(
        onClick: (MultiProductItem) -> Unit,
        item: MultiProductItem,
        it: View
    ) {
        onClick(item)
    }

    private fun setDescription(description: String) {
        // The whole description is made bold. SPAN_INCLUSIVE_EXCLUSIVE extends the span over text
        // inserted at its start but not at its end, and the builder is copied into a
        // SpannableString before it is set.
        binding.minishopItemText.text = SpannableStringBuilder().apply {
            append(
                description, StyleSpan(Typeface.BOLD),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.let {
            SpannableString.valueOf(it)
        }
    }

    private fun setupImage(item: MultiProductItem) {
        // Only the first item drives the image and text; any further items are not shown here.
        item.items.firstOrNull()?.let {
            // NO_ADS, RIGHT_ANSWER and CREDIT ask ItemIconMapper using the whole product, COIN and
            // LIFE use fixed drawables, and any other type gets 0, meaning no drawable resource.
            val iconResourceId = when (it.type) {
                "NO_ADS", "RIGHT_ANSWER", "CREDIT" ->
                    getIconResource(item)
                "COIN" -> R.drawable.coins
                "LIFE" -> R.drawable.lives
                else -> 0
            }

            bindImage(
                asset = it.asset,
                iconResourceId = iconResourceId,
                description = it.description
            )
        }
    }

    private fun setupRecommended(item: MultiProductItem) {
        // Only recommended products change the label background; others keep the background the
        // layout defines.
        if (item.recommended) {
            highlightLabel()
        }
    }

    @DrawableRes
    private fun getIconResource(item: MultiProductItem) = ItemIconMapper.byType(item)
}
