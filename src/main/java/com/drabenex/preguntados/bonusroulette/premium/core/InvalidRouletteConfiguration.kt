/*
 * Error thrown when a premium roulette configuration fails validation.
 */
package com.drabenex.preguntados.bonusroulette.premium.core

internal class InvalidRouletteConfiguration(message: String) : Throwable(message)
