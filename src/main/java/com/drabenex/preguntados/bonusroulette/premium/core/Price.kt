/*
 * A product price, held as display text plus a float value; it is serializable.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

import java.io.Serializable

data class Price(val localized: String, val normalized: Float) : Serializable
