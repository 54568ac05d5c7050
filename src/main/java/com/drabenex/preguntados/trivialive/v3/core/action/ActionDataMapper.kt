/*
 * Ignores the incoming number and always emits the action data given at construction.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import io.reactivex.functions.Function

internal class ActionDataMapper(private val actionData: StartNewRound.ActionData) :
    Function<Long, StartNewRound.ActionData> {

    override fun apply(it: Long) = actionData
}
