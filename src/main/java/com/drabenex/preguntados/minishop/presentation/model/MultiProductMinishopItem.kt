/*
 * Serializable multi-product minishop state: optional featured entry, product list, segment,
 * trigger and timing values.
 */
package com.drabenex.preguntados.minishop.presentation.model

import java.io.Serializable

data class MultiProductMinishopItem(
    val featured: MultiProductItem?,
    val products: List<MultiProductItem>,
    val segment: String,
    val trigger: String,
    val getMinishopTime: Long,
    val remainingTime: Long?
) : Serializable
