/*
 * Holds one reward as a free-form type string and an amount.
 */
package com.drabenex.preguntados.features.core.domain

data class Reward(val type: String,
                  val quantity: Int)
