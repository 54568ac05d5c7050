/*
 * A purchasable roulette, combining the store product with the pockets it holds.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

data class PremiumRoulette(val product: Product, val pockets: List<Pocket>)
