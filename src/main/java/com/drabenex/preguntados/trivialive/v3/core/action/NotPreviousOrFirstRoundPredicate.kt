/*
 * True when the last stored round is neither the received round minus one nor 0.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

internal class NotPreviousOrFirstRoundPredicate(private val actionData: StartNewRound.ActionData) :
    (Long) -> Boolean {

    override fun invoke(p1: Long): Boolean = (p1 != actionData.roundNumber - 1) and (p1 != 0L)
}
