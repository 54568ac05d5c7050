/*
 * Describes one minishop: its type, the products it offers, a segment as a plain string, and an
 * optional remaining time.
 */
package com.drabenex.preguntados.minishop.core.domain.info

import com.drabenex.preguntados.minishop.core.domain.MinishopType

data class MinishopInfo(val type: MinishopType,
                        val products: List<ProductInfo>,
                        val segment:String,
                        val remainingTime: Long?)
