/*
 * Immutable promotion display data: title and subtitle resource ids, top and bottom item
 * resources, the product ids, and two times that may be null.
 */
package com.drabenex.preguntados.promotion.core.domain

data class PromotionData(val titleResourceId: Int,
                         val subtitleResourceId: Int,
                         val productItem: String,
                         val receivedTime: Long?,
                         val remainingTime: Long?,
                         val top: PromotionItemResources,
                         val bottom: PromotionItemResources,
                         val productIds: Set<String>)
