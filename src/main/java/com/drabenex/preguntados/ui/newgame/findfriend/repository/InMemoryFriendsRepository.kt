/*
 * Keeps one process-wide list of friends in memory for new-game friend lookups: save replaces the
 * whole contents, clear empties it, and findAll hands the list to l_2.y.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.repository

import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import ht.l_2

object InMemoryFriendsRepository {

    private val list = mutableListOf<UserDTO>()

    fun save(friends: List<UserDTO>) {
        list.clear()
        list.addAll(friends)
    }

    /**
     * The backing list itself is passed, not a copy.
     */
    fun findAll(): l_2<List<UserDTO>> = l_2.y(list)

    fun clear() {
        list.clear()
    }

}
