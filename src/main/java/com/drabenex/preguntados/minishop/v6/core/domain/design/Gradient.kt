/*
 * One gradient entry: a colour string paired with a float weight.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.design

data class Gradient(val color: String, val weight: Float)
