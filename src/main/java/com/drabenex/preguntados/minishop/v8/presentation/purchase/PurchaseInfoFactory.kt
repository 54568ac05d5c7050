/*
 * Turns mini-shop view data into PurchaseInfo for the purchase action. One overload takes a
 * product item plus double-product screen data and always leaves remainingTime null. The other
 * takes single-product data, which already carries its own product id, price and remaining time.
 * Both build each Item from the amount, type, description, asset and icon of a ProductItemView.
 */
package com.drabenex.preguntados.minishop.v8.presentation.purchase

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData

internal object PurchaseInfoFactory {

    fun create(item: MultiProductItem, minishop: DoubleProductMinishopViewData) = PurchaseInfo(
        productId = item.id,
        items = item.items.toItems(),
        price = item.normalizedPrice,
        remainingTime = null,
        trigger = minishop.trigger,
        segment = minishop.segment,
        referral = minishop.referral,
        type = minishop.type
    )

    /**
     * This is the only overload that passes a remainingTime through, taken as-is from the view
     * data.
     */
    fun create(itemView: SingleProductMinishopViewData) = PurchaseInfo(
        productId = itemView.productId,
        items = itemView.toSingleProductItems(),
        price = itemView.normalizedPrice,
        remainingTime = itemView.remainingTime,
        trigger = itemView.trigger,
        segment = itemView.segment,
        referral = itemView.referral,
        type = itemView.type
    )

    private fun SingleProductMinishopViewData.toSingleProductItems() =
        productItems.map { Item(it.amount, it.type, it.description, it.asset, it.icon) }

    /**
     * Same field mapping as toSingleProductItems; order is kept and an empty list stays empty.
     */
    private fun List<ProductItemView>.toItems() =
        this.map { Item(it.amount, it.type, it.description, it.asset, it.icon) }
}
