/*
 * Holds one gradient's three colors and classifies it as blank or solid.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class Gradient(
    val id: String,
    val color_bottom: String,
    val color_center: String,
    val color_top: String
) {
    /**
     * True when either end color is blank; the center color is never checked.
     */
    fun isBlank() = color_top.isBlank() || color_bottom.isBlank()
    /**
     * True when top is set and bottom is blank or equal to top; top set with bottom blank is both
     * solid and blank.
     */
    fun isSolid() = color_top.isNotBlank() && (color_bottom.isBlank() || color_top == color_bottom)
}
