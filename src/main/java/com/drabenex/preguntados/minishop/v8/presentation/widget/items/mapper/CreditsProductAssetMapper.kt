/*
 * Gives a credit icon for products that hold a CREDIT item, tiered by discountedPrice. It returns
 * null otherwise so the factory can try other mappers.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem

class CreditsProductAssetMapper : ProductAssetMapper {
    override fun find(product: MultiProductItem) =
        if (product.hasCreditItem()) getCreditIcon(product.discountedPrice) else null

    private fun MultiProductItem.hasCreditItem(): Boolean =
        items.any { it.type == "CREDIT" }

    /**
     * Upper bounds are exclusive. For example, 9.99 gets credit_3 and 10 gets credit_4. Anything
     * below 2, including negatives, gets credit_1, and 100 or more gets credit_7.
     */
    private fun getCreditIcon(price: Float): Int {
        return when {
            price < 2   -> R.drawable.ic_product_credit_1
            price < 5   -> R.drawable.ic_product_credit_2
            price < 10  -> R.drawable.ic_product_credit_3
            price < 20  -> R.drawable.ic_product_credit_4
            price < 50  -> R.drawable.ic_product_credit_5
            price < 100 -> R.drawable.ic_product_credit_6
            else        -> R.drawable.ic_product_credit_7
        }
    }
}
