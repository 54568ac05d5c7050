/*
 * Product and placement passed to the success and failure purchase tracking calls.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.track

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product

data class PurchaseInfo(
    val product: Product,
    val placement: Placement
)
