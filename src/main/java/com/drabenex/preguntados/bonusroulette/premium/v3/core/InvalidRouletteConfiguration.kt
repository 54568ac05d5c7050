/*
 * Thrown when a premium roulette configuration fails validation, carrying the reason.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core

class InvalidRouletteConfiguration(message: String) : Throwable(message)
