/*
 * Looks up a product's drawable id, or null when it doesn't apply.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

interface IconMapper {

    fun find(product: MultiProductItem): Int?
}
