/*
 * Copies playersCount unchanged into amount, so for example ActionData(120) becomes
 * PlayersCount(120).
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import io.reactivex.functions.Function

internal object PlayersCountMapper : Function<FindPlayersCount.ActionData, FindPlayersCount.PlayersCount> {

    override fun apply(it: FindPlayersCount.ActionData): FindPlayersCount.PlayersCount {
        return FindPlayersCount.PlayersCount(it.playersCount)
    }

}
