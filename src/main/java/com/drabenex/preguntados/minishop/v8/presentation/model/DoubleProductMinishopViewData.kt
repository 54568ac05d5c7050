/*
 * Serializable view data holding an optional featured product, a list of further products, and
 * string and time fields carried alongside them.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

/**
 * remainingTime may be null, while getMinishopTime always holds a value.
 */
data class DoubleProductMinishopViewData(val featured: MultiProductItem?,
                                         val products: List<MultiProductItem>,
                                         val segment: String,
                                         val trigger: String,
                                         val getMinishopTime: Long,
                                         val remainingTime: Long?,
                                         val referral: String,
                                         val type: String): Serializable
