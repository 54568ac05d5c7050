/*
 * Single product tile. initialize gives it a new view id and maps the item type to a fallback
 * drawable. bindItem passes the asset and that drawable to MinishopDynamicAssets for the image and
 * puts the description in the amount text.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.ItemViewV7Binding
import com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.MinishopDynamicAssets
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView

class ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemViewV7Binding =
        ItemViewV7Binding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun bindItem(asset: String, iconResourceId: Int, description: String) {
        MinishopDynamicAssets.showItem(binding.image, asset, iconResourceId)
        binding.amount.text = description
    }

    fun initialize(productItem: ProductItemView) {
        // generateViewId returns an id that no other generated id uses, so several tiles can share
        // one parent.
        id = generateViewId()

        binding.run {
            bindItem(
                asset = productItem.asset,
                iconResourceId = getIconResourceId(productItem.type),
                description = productItem.description
            )
        }
    }

    /**
     * Unknown type strings map to 0, which means no drawable resource; matching is exact and
     * case-sensitive.
     */
    private fun getIconResourceId(itemType: String): Int = when (itemType) {
        "RIGHT_ANSWER" -> R.drawable.right_answers
        "COIN" -> R.drawable.coins
        "LIFE" -> R.drawable.lives
        "CREDIT" -> R.drawable.minishop_credits
        else -> 0
    }
}
