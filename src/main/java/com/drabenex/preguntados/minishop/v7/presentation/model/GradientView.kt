/*
 * One gradient color string paired with a Float weight.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class GradientView(
        val color: String,
        val weight: Float
) : Serializable
