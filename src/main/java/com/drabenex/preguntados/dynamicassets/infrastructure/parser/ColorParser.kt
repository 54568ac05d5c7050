/*
 * Turns a color string into an int color; implementations decide how.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.parser

interface ColorParser {
    fun parse(color: String): Int
}
