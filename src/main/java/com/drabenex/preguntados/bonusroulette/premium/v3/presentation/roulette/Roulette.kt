/*
 * Bundles a Product with its BonusRoulette in one Serializable value. Serializing it succeeds only
 * if both fields can be serialized as well.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import java.io.Serializable

data class Roulette(val product: Product, val bonus: BonusRoulette) : Serializable
