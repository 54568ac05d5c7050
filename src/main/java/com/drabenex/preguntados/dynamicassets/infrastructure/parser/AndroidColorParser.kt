/*
 * Parses a color string with Android's Color and swaps its alpha for a fixed fraction.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.parser

import android.graphics.Color

class AndroidColorParser(private val alpha: Float) : ColorParser {
    override fun parse(color: String): Int {
        val parsedColor = Color.parseColor(color)
        // Alpha 0.5 gives (255 * 0.5).toInt() = 127; any alpha in the string is dropped.
        return Color.argb((255 * alpha).toInt(), Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor))
    }
}
