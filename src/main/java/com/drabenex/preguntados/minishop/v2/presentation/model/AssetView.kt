/*
 * Serializable pair holding an asset URL and its version, built by ItemViewFactory.
 */
package com.drabenex.preguntados.minishop.v2.presentation.model

import java.io.Serializable

data class AssetView(val path: String, val version: String) : Serializable
