/*
 * Pairs a text string with the id that identifies it.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto

data class TextDTO(
        val id: String,
        val text: String
)
