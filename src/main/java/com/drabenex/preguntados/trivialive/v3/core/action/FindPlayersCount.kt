package com.drabenex.preguntados.trivialive.v3.core.action

import k.a.t

/**
 * Each incoming count is re-wrapped as PlayersCount with the same value.
 */
class FindPlayersCount(private val actionDataObservable: t<ActionData>) {

    operator fun invoke(): t<PlayersCount> {
        return actionDataObservable.map(PlayersCountMapper)
    }

    data class PlayersCount(val amount: Int)
    data class ActionData(val playersCount: Int)

}
