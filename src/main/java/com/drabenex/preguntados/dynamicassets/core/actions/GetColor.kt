/*
 * Returns a solid color for an id by parsing the stored gradient's top color. A missing gradient,
 * or one that is not solid, yields the configured default color.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.GradientRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.parser.ColorParser

class GetColor(
    private val gradientRepository: GradientRepository,
    private val colorParser: ColorParser,
    private val defaultColor: Int
) {
    operator fun invoke(id: String): Int {
        val gradient = gradientRepository[id]
        return if(gradient != null && gradient.isSolid()) {
            colorParser.parse(gradient.color_top)
        } else {
            defaultColor
        }
    }
}
