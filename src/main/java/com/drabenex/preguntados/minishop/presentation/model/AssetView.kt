/*
 * Serializable pairing of an image URL path with its asset version.
 */
package com.drabenex.preguntados.minishop.presentation.model

import java.io.Serializable

data class AssetView(
    val path: String,
    val version: String
) : Serializable
