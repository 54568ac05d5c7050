/*
 * Gives a cookie icon for products that hold a COOKIES item, tiered by discountedPrice. It returns
 * null otherwise so the factory can try other mappers.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem

class CookiesProductAssetMapper : ProductAssetMapper {
    override fun find(product: MultiProductItem) =
        if (product.hasCookieItem()) getCookieIcon(product.discountedPrice) else null

    fun MultiProductItem.hasCookieItem(): Boolean =
        items.any { it.type == "COOKIES" }

    /**
     * Upper bounds are exclusive. For example, 2.99 gets cookies_3, while 3 up to below 9 gets
     * cookies_4, and 20 or more gets cookies_6.
     */
    fun getCookieIcon(amount: Float): Int {
        return when {
            amount < 1  -> R.drawable.ic_product_cookies_1
            amount < 2  -> R.drawable.ic_product_cookies_2
            amount < 3  -> R.drawable.ic_product_cookies_3
            amount < 9  -> R.drawable.ic_product_cookies_4
            amount < 20 -> R.drawable.ic_product_cookies_5
            else        -> R.drawable.ic_product_cookies_6
        }
    }
}
