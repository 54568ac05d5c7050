/*
 * Saves a file for a feature from string paths plus a gradient map, which defaults to empty.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient

interface AssetsPathsRepository {

    fun saveFile(feature: String, paths: Map<String, String>, gradients: Map<String, Gradient> = emptyMap())
}
