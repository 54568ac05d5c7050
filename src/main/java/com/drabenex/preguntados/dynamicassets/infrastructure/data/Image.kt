/*
 * Pairs an image asset's id with its url, without the response's hash.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class Image(
    val id: String,
    val url: String
)
