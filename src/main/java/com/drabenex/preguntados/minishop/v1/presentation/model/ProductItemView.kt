/*
 * Serializable pair of an item amount and its type, held in MiniShopViewInfo.productItems.
 */
package com.drabenex.preguntados.minishop.v1.presentation.model

import com.drabenex.preguntados.minishop.v1.core.domain.ProductItemType
import java.io.Serializable

data class ProductItemView(

    val amount: Int,
    val type: ProductItemType

) : Serializable
