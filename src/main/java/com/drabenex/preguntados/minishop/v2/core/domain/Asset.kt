/*
 * Describes an asset by name, base URL and version, none validated.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

data class Asset(
    val name: String,
    val baseUrl: String,
    val version: String
)
