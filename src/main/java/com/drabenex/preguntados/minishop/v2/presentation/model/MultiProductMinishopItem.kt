/*
 * Serializable multi-product minishop screen model with an optional featured product, up to three
 * products, and tracking context.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import java.io.Serializable

data class MultiProductMinishopItem(
    val featured: MultiProductItem?,
    val products: List<MultiProductItem>,
    val segment: String,
    val trigger: String,
    val getMinishopTime: Long,
    val remainingTime: Long?
) : Serializable
