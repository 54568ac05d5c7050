/*
 * Pairs an identifier with a text string as an immutable value holder.
 */
package com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.dto

data class TextDTO(val id: String,
                   val text: String)
