/*
 * Pairs a reward currency with a whole-number amount to grant.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class Reward(val type: Currency,
                  val amount : Int)
