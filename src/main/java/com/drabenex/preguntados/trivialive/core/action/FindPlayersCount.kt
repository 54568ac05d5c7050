package com.drabenex.preguntados.trivialive.core.action

import io.reactivex.Observable

/**
 * How many players are in the live game, as it changes (the counts the game's connection reports). Trivia live
 * v1's pre-show screen calls it as execute(), its question screen as invoke().
 */
class FindPlayersCount(private val playersCounts: Observable<PlayersCount>) {
    fun execute(): Observable<PlayersCount> = playersCounts

    operator fun invoke(): Observable<PlayersCount> = playersCounts
}

data class PlayersCount(val count: Int)
