/*
 * Pairs a product amount with its ItemType as a serializable display value.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import com.drabenex.preguntados.minishop.v6.core.domain.ItemType
import java.io.Serializable

data class ProductItemView(val amount: Int, val type: ItemType) : Serializable
