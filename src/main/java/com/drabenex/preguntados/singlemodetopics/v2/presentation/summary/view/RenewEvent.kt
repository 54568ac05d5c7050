/*
 * Pairs a category with the price offered for renewing its attempts.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price

data class RenewEvent(
    val category: Category,
    val price: Price
)
