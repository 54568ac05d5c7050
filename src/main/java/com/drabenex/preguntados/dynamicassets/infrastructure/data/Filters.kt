/*
 * Wraps the chosen image quality and turns it into a client DTO.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.drabenex.preguntados.dynamicassets.infrastructure.client.dto.FiltersDTO

data class Filters(
    val imageQuality: ImageQuality
) {
    /**
     * Sends the quality's name in lower case, so a name HIGH becomes high.
     */
    fun toDTO() =
        FiltersDTO(
            imageQuality = imageQuality.name.lowercase()
        )
}
