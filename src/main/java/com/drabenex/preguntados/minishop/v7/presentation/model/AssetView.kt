/*
 * Identifies an asset by its path and version string, and is Serializable.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class AssetView(
        val path: String,
        val version: String
) : Serializable
