/*
 * Holds the image quality filter as text; Filters.toDTO fills it in lower case.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client.dto

data class FiltersDTO(
    val imageQuality: String,
)
