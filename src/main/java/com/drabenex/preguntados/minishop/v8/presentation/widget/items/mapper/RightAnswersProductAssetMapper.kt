/*
 * Gives a right-answer icon for products that hold a RIGHT_ANSWER item, tiered by discountedPrice.
 * It returns null otherwise so the factory can try other mappers.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem

class RightAnswersProductAssetMapper : ProductAssetMapper {
    override fun find(product: MultiProductItem) =
        if (product.hasRightAnswerItem()) getRightAnswerIcon(product.discountedPrice) else null

    private fun MultiProductItem.hasRightAnswerItem(): Boolean =
        items.any { it.type == "RIGHT_ANSWER" }

    /**
     * Upper bounds are exclusive. For example, 4.99 gets ra_2 and 5 gets ra_3. The last two
     * branches both return ra_6, so every price from 50 up maps to ra_6.
     */
    private fun getRightAnswerIcon(price: Float): Int {
        return when {
            price < 2   -> R.drawable.ic_product_ra_1
            price < 5   -> R.drawable.ic_product_ra_2
            price < 10  -> R.drawable.ic_product_ra_3
            price < 20  -> R.drawable.ic_product_ra_4
            price < 50  -> R.drawable.ic_product_ra_5
            price < 100 -> R.drawable.ic_product_ra_6
            else        -> R.drawable.ic_product_ra_6
        }
    }
}
