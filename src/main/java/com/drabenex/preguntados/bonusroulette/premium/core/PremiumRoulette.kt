/*
 * A premium roulette that pairs a purchasable product with its pockets.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

data class PremiumRoulette(val product: Product,
                           val pockets: List<Pocket>)
