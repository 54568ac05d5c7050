/*
 * Holds a minishop's type, its product entries, the segment as a plain String and an optional
 * remaining time, with no checks.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.info

import com.drabenex.preguntados.minishop.v2.core.domain.MinishopType

data class MinishopInfo(val type: MinishopType,
                        val products: List<ProductInfo>,
                        val segment: String,
                        val remainingTime: Long?)
