/*
 * Describes one product entry as a plain immutable, Serializable value with an amount, type,
 * description and two image references.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

data class ProductItemView(val amount: Int,
                           val type: String,
                           val description: String,
                           val asset: String,
                           val icon: String) : Serializable
