/*
 * Pairs a product with its bonus roulette in one Serializable value; writing it out also needs
 * both field types to be serializable.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette

import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import java.io.Serializable

data class Roulette(

    val product: Product,
    val bonus: BonusRoulette

) : Serializable
