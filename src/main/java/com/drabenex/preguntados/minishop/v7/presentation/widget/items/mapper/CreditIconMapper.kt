/*
 * Gives a product holding any CREDIT item one of seven credit drawables tiered by its discounted
 * price, and null otherwise so another mapper can answer.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

class CreditIconMapper : IconMapper {

    override fun find(product: MultiProductItem): Int? {
        return if (hasCreditItem(product)) {
            creditIconForPrice(product.discountedPrice)
        } else {
            null
        }
    }

    fun hasCreditItem(item: MultiProductItem) = item.items.any { it.type == "CREDIT" }

    /**
     * Limits are exclusive and checked upward: 4.99 gives credit_2, 5.0 gives credit_3, and 100 or
     * more gives credit_7.
     */
    fun creditIconForPrice(price: Float): Int {
        return when {
            price < 2f -> R.drawable.ic_product_credit_1
            price < 5f -> R.drawable.ic_product_credit_2
            price < 10f -> R.drawable.ic_product_credit_3
            price < 20f -> R.drawable.ic_product_credit_4
            price < 50f -> R.drawable.ic_product_credit_5
            price < 100f -> R.drawable.ic_product_credit_6
            else -> R.drawable.ic_product_credit_7
        }
    }

}
