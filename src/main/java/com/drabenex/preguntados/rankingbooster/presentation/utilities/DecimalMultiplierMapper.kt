/*
 * Formats a multiplier above one as a percentage bonus label.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

class DecimalMultiplierMapper : MultiplierMapper {

    override fun toPercentage(value: Float): String = when {
        value <= 1f -> ""
        else -> {
            val base = 100
            // For example, 1.5 gives 150, minus 100, so the label is "+50%".
            val rounded = (+Math.rint((base * value).toDouble())).toFloat().toInt() - base
            "+${rounded}%"
        }
    }
}
