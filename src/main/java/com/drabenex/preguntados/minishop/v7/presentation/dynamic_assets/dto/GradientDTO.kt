/*
 * Pairs an id with bottom, center and top color strings.
 */
package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets.dto

data class GradientDTO(
        val id: String,
        val color_bottom: String,
        val color_center: String,
        val color_top: String
)
