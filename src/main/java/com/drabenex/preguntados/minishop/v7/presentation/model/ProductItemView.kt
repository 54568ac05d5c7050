/*
 * Serializable view model for one product entry: amount, type, description, asset.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class ProductItemView(
    val amount: Int,
    val type: String,
    val description: String,
    val asset: String
) : Serializable
