/*
 * Turns a favorite-friend response into a NewGameOpponent by copying its eight fields. The
 * arguments are positional, so they must stay in the same order as NewGameOpponent's constructor
 * parameters.
 */
package com.drabenex.preguntados.classic.newgame.core.builders

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse

object NewGameOpponentBuilder {

    fun buildFrom(favoriteResponse: FavoriteFriendResponse): NewGameOpponent =
        NewGameOpponent(
            favoriteResponse.userId,
            favoriteResponse.username,
            favoriteResponse.bragId,
            favoriteResponse.facebookId,
            favoriteResponse.facebookName,
            favoriteResponse.facebookShowName,
            favoriteResponse.facebookShowPicture,
            favoriteResponse.secondsSinceLastActivity)


}
