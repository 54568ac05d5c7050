/*
 * Immutable snapshot of one mini shop: its type, product list, segment, optional remaining time
 * and design.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.info

import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v8.core.domain.design.Design

data class MinishopInfo(val type: MinishopType,
                        val products: List<ProductInfo>,
                        val segment: String,
                        val remainingTime: Long?,
                        val design: Design)
