/*
 * Immutable value pairing a booster's Price with an integer score.
 */
package com.drabenex.preguntados.survival.v2.booster.core.domain

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price

data class Booster(val price: Price, val score: Int)
