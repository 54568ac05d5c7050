/*
 * Serializable image reference made of a URL path and the asset version string.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

data class AssetView(
    val path: String,
    val version: String
) : Serializable
