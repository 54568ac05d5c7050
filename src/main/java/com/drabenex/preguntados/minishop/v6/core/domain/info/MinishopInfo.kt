/*
 * Bundles what describes one minishop: its type, products, segment and design; remainingTime may
 * be null, and design defaults to null when omitted.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.info

import com.drabenex.preguntados.minishop.v6.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v6.core.domain.design.Design

data class MinishopInfo(val type: MinishopType,
                        val products: List<ProductInfo>,
                        val segment: String,
                        val remainingTime: Long?,
                        val design: Design? = null)
