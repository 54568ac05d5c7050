/*
 * Gives products with a RIGHT_ANSWER item a right-answer drawable tiered by discounted price, and
 * null for every other product.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

class RightAnswerMapper : IconMapper {

    override fun find(product: MultiProductItem): Int? {
        return if (hasRightAnswerItem(product)) {
            rightAnswerIconForPrice(product.discountedPrice)
        } else {
            null
        }
    }

    private fun hasRightAnswerItem(item: MultiProductItem) =
        item.items.any { it.type == "RIGHT_ANSWER" }

    /**
     * Limits are exclusive and checked in ascending order: 1.99 maps to ra_1, 2.0 to ra_2 and
     * 49.99 to ra_5.
     */
    private fun rightAnswerIconForPrice(price: Float): Int {
        return when {
            price < 2f -> R.drawable.ic_product_ra_1
            price < 5f -> R.drawable.ic_product_ra_2
            price < 10f -> R.drawable.ic_product_ra_3
            price < 20f -> R.drawable.ic_product_ra_4
            price < 50f -> R.drawable.ic_product_ra_5
            price < 100f -> R.drawable.ic_product_ra_6
            else -> R.drawable.ic_product_ra_6
        }
    }

}
