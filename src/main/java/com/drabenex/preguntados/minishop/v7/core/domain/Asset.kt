/*
 * Holds an asset's name, base URL and version as one immutable value.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

data class Asset(val name: String, val baseUrl: String, val version: String)
