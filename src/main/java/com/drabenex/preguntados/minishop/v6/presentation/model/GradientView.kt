/*
 * A single gradient entry, holding a color string and its weight.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

data class GradientView(
    val color: String,
    val weight: Float
) : Serializable
