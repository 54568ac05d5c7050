/*
 * Groups the image, gradient and text asset lists, plus an optional JSON list.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class Assets(
    val images: List<Image>,
    val gradient: List<Gradient>,
    val texts: List<Text>,
    val jsons: List<Json>? = null
)
