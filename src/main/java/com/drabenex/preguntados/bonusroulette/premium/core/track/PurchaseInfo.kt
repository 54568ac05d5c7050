/*
 * Product, placement and granted reward reported to analytics when a premium roulette purchase
 * succeeds.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.track

import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.premium.core.Reward

data class PurchaseInfo(val product: Product, val placement: Placement, val reward: Reward)
