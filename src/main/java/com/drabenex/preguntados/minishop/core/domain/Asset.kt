/*
 * Immutable value naming an asset with its base URL and version.
 */
package com.drabenex.preguntados.minishop.core.domain

data class Asset(val name: String, val baseUrl: String, val version: String)
