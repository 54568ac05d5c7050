package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoritesResponse
import lt.o_2

object SearchFriendsExtractor : o_2<FavoritesResponse, List<FavoriteFriendResponse>> {

    /**
     * A null list becomes empty, so the mapper never receives null.
     */
    override fun apply(t: FavoritesResponse) = t.list ?: emptyList()
}
