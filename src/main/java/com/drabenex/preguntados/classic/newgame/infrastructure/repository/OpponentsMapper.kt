/*
 * Builds a new-game opponent for every friend response through NewGameOpponentBuilder.INSTANCE,
 * keeping order. Unlike AppUserOpponentsMapper, it filters nothing out, so the output always has
 * the same size as the input.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.classic.newgame.core.builders.NewGameOpponentBuilder
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse
import io.reactivex.rxjava3.functions.Function

object OpponentsMapper : Function<List<FavoriteFriendResponse>, List<NewGameOpponent>> {

    override fun apply(t: List<FavoriteFriendResponse>) = t.asSequence().map { it.toOpponent() }.toList()

    private fun FavoriteFriendResponse.toOpponent(): NewGameOpponent {
        return NewGameOpponentBuilder.INSTANCE.buildFrom(this)
    }
}
