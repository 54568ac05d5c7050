/*
 * Describes an asset by its name, base URL and version.
 */
package com.drabenex.preguntados.minishop.module.core.domain

data class MiniShopAsset(val name: String, val baseUrl: String, val version: String)
