/*
 * Keeps the last saved opponents in a private list.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import ht.u_2

class InMemoryOpponentsRepository {

    private val list: MutableList<NewGameOpponent> = mutableListOf()

    /**
     * Returns a copy, so a later save does not change a list that was already handed out.
     */
    fun findAll(): u_2<List<NewGameOpponent>> {
        return u_2.just(list.toList())
    }

    /**
     * Replaces the whole contents rather than appending, and saving an empty list clears the
     * cache.
     */
    fun save(list: List<NewGameOpponent>) {
        this.list.clear()
        this.list.addAll(list)
    }

    /**
     * Collects into a new list every stored opponent whose termApplies(term) is true, keeping
     * stored order.
     */
    fun search(term: String): u_2<List<NewGameOpponent>> {
        val filteredOpponents = mutableListOf<NewGameOpponent>()
        list.forEach { opponent ->
            if (opponent.termApplies(term)) {
                filteredOpponents.add(opponent)
            }
        }
        return u_2.just(filteredOpponents)
    }
}
