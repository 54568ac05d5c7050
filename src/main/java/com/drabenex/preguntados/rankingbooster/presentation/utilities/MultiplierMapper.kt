/*
 * Contract for turning a multiplier value into a display label.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

interface MultiplierMapper {
    fun toPercentage(value: Float): String
}
