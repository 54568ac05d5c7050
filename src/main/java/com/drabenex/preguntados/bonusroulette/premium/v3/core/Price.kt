/*
 * A price kept both as display text and as a number.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

import java.io.Serializable

data class Price(val localized: String, val normalized: Float) : Serializable
