/*
 * Carries what a renewal needs: the category, an optional channel string and the price to pay.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category

data class RenewEvent(val category: Category, val channel: String?, val price: Price)
