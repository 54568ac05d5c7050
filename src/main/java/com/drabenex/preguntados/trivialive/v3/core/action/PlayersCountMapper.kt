package com.drabenex.preguntados.trivialive.v3.core.action

import k.a.l0.n_2

/**
 * Copies playersCount into amount as is; zero or negative values pass unchanged.
 */
internal object PlayersCountMapper : n_2<FindPlayersCount.ActionData, FindPlayersCount.PlayersCount> {

    override fun apply(it: FindPlayersCount.ActionData): FindPlayersCount.PlayersCount {
        return FindPlayersCount.PlayersCount(it.playersCount)
    }

}
