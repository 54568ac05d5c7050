/*
 * Turns a list of friend responses into new-game opponents, keeping only the entries whose
 * isAppUser() is true and building each kept entry with NewGameOpponentBuilder. Order is kept, and
 * an empty or all-filtered input gives an empty list.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.classic.newgame.core.builders.NewGameOpponentBuilder
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse
import lt.o_2

object AppUserOpponentsMapper : o_2<List<FavoriteFriendResponse>, List<NewGameOpponent>> {

    override fun apply(
        favoritesResponse: List<FavoriteFriendResponse>
    ) = favoritesResponse.asSequence().filter { it.isAppUserFriend() }
        .map { it.toOpponent() }
        .toList()

    private fun FavoriteFriendResponse.isAppUserFriend() = isAppUser()

    private fun FavoriteFriendResponse.toOpponent(): NewGameOpponent {
        return NewGameOpponentBuilder.buildFrom(this)
    }
}
