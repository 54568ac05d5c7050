/*
 * Serializable view of one product entry, pairing an amount with its ItemType.
 */
package com.drabenex.preguntados.minishop.presentation.model

import com.drabenex.preguntados.minishop.core.domain.ItemType
import java.io.Serializable

data class ProductItemView(
    val amount: Int,
    val type: ItemType
) : Serializable
