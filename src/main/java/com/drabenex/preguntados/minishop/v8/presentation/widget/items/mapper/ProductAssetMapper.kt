/*
 * Picks a drawable id for a product, or null when this mapper does not apply.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem

interface ProductAssetMapper {
    fun find(product: MultiProductItem): Int?
}
