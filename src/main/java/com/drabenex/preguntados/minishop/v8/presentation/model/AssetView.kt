/*
 * Serializable value pairing an asset path with its version string.
 */
package com.drabenex.preguntados.minishop.v8.presentation.model

import java.io.Serializable

data class AssetView(val path: String,
                     val version: String): Serializable
