/*
 * Rewraps each incoming players count one to one as a PlayersCount, with no filtering or caching.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import io.reactivex.Observable

class FindPlayersCount(private val actionDataObservable: Observable<ActionData>) {

    operator fun invoke(): Observable<PlayersCount> {
        return actionDataObservable.map(PlayersCountMapper)
    }

    data class PlayersCount(val amount: Int)
    data class ActionData(val playersCount: Int)

}
