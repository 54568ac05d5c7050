/*
 * Serializable amount and item type for one entry in a product's contents.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import com.drabenex.preguntados.minishop.v2.core.domain.ItemType
import java.io.Serializable

data class ProductItemView(val amount: Int, val type: ItemType) : Serializable
