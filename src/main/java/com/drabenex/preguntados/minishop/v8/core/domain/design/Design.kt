/*
 * Pairs a skin with an optional string-to-string map of asset replacements.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.design

data class Design(
    val skin: String,
    val assetReplacement: Map<String, String>?
)
