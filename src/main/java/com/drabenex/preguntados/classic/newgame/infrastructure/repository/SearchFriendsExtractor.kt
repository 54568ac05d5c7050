/*
 * Gives the friend list of a search response, or an empty list when it is null, so
 * AppUserOpponentsMapper never gets null.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoritesResponse
import io.reactivex.rxjava3.functions.Function

object SearchFriendsExtractor : Function<FavoritesResponse, List<FavoriteFriendResponse>> {

    override fun apply(t: FavoritesResponse) = t.list ?: emptyList()
}
