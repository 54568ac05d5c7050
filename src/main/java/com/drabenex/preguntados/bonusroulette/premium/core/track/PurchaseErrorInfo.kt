/*
 * Product and placement reported when a purchase fails or brings no reward.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.track

import com.drabenex.preguntados.bonusroulette.premium.core.Product

data class PurchaseErrorInfo(val product: Product, val placement: Placement)
