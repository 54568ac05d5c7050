/*
 * Minishop design: a skin plus an optional string-to-string map of asset replacements.
 */
package com.drabenex.preguntados.minishop.module.dto

data class DesignDTO(val skin: String, val assetReplacement: Map<String, String>?)
