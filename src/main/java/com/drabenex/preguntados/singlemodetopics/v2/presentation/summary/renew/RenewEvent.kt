/*
 * Bundles a category and a price into one immutable value with data-class equality.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price

data class RenewEvent(val category: Category, val price: Price)
