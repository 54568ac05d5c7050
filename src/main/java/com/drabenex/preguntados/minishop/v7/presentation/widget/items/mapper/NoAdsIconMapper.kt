/*
 * Maps any product holding a NO_ADS item to the single no-ads drawable and returns null otherwise,
 * leaving the choice to the other mappers.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

class NoAdsIconMapper : IconMapper {

    override fun find(product: MultiProductItem): Int? {
        return if (hasNoAdsItem(product)) {
            noAdsIconForPrice(product.discountedPrice)
        } else {
            null
        }
    }

    /**
     * Matches when at least one item has type NO_ADS, whatever the other items are.
     */
    private fun hasNoAdsItem(item: MultiProductItem) = item.items.any { it.type == "NO_ADS" }

    // The same icon is used regardless of the price.
    private fun noAdsIconForPrice(price: Float): Int {
        return R.drawable.noads_default
    }

}
