/*
 * Keeps a gradient's three colors, top, center and bottom, as strings.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class ColorsToStore(
    val top: String,
    val center: String,
    val bottom: String,
)
