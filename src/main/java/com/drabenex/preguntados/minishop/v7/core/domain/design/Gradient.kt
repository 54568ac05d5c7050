/*
 * Pairs a color string with a Float weight that this type does not constrain.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.design

data class Gradient(val color: String, val weight: Float)
