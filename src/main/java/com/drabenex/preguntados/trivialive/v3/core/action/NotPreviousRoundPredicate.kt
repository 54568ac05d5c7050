/*
 * True when the last stored round number is not the received round number minus one.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

internal class NotPreviousRoundPredicate(private val actionData: StartNewRound.ActionData) :
    (Long) -> Boolean {

    override fun invoke(p1: Long): Boolean = p1 != actionData.roundNumber - 1
}
