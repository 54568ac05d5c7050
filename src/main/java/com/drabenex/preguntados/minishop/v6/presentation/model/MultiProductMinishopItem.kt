/*
 * Holds a multi-product minishop offer for display: an optional featured product, the product
 * list, segment and trigger strings, and two time values.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

/**
 * Because this is Serializable, featured and every product must also be serializable at runtime,
 * and remainingTime may be null.
 */
data class MultiProductMinishopItem(val featured: MultiProductItem?,
                                    val products: List<MultiProductItem>,
                                    val segment: String,
                                    val trigger: String,
                                    val getMinishopTime: Long,
                                    val remainingTime: Long?) : Serializable
