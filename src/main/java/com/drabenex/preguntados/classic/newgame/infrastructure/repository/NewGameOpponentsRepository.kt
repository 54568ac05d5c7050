/*
 * Serves new-game opponents by combining an in-memory cache with the friends API. findAll yields
 * the cached list first and then the suggested opponents from the API, and every suggestions fetch
 * replaces the cache through save. findByTerm runs the same term against the cache and the API
 * search, where only app users are kept, and merges both results.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent
import com.drabenex.preguntados.classic.newgame.core.repository.OpponentsRepository
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.ApiNewGameFriendsService
import ht.u_2

class NewGameOpponentsRepository(
    private val inMemoryRepository: InMemoryOpponentsRepository,
    private val apiNewGameFriendsService: ApiNewGameFriendsService
) : OpponentsRepository {

    // Emits the cached opponents first, then the ones fetched from the API.
    override fun findAll(userId: Long): u_2<List<NewGameOpponent>> {
        // The cached list is copied when findAll is called, so this first list holds what an
        // earlier fetch saved, not this call's fetch.
        return u_2.concatArray(inMemoryRepository.findAll(), fetchSuggestedOpponents(userId))
    }

    fun fetchSuggestedOpponents(userId: Long): u_2<List<NewGameOpponent>> {
        // FavoritesFriendsExtractor and then OpponentsMapper are passed in that order, so a null
        // response list becomes an empty list and no entry is filtered out.
        return apiNewGameFriendsService.findSuggestedOpponents(userId)
            .z(FavoritesFriendsExtractor)
            .z(OpponentsMapper)
            // Caches the fetched opponents in memory.
            .m { opponents ->
                inMemoryRepository.save(opponents)
            }
            .Q()
    }

    override fun findByTerm(userId: Long, term: String): u_2<List<NewGameOpponent>> {
        val inMemoryObservable = inMemoryRepository.search(term)
        val apiObservable = searchApiOpponents(userId, term)
        // The lambda gets the cache search result and the API search result and merges them with
        // cache entries placed first.
        return u_2.combineLatest(
            inMemoryObservable,
            apiObservable,
            { inMemoryOpponents: List<NewGameOpponent>, apiOpponents: List<NewGameOpponent> ->
                mergeOpponents(inMemoryOpponents, apiOpponents)
            }
        )
    }

    fun searchApiOpponents(userId: Long, term: String): u_2<List<NewGameOpponent>> {
        // Unlike suggestions, this path uses AppUserOpponentsMapper, which drops entries that are
        // not app users.
        return apiNewGameFriendsService.search(userId, term, term)
            .z(SearchFriendsExtractor)
            .z(AppUserOpponentsMapper)
            .Q()
    }

    companion object {

        fun mergeOpponents(
            memoryOpponents: List<NewGameOpponent>,
            apiOpponents: List<NewGameOpponent>
        ): List<NewGameOpponent> {
            // The set keeps insertion order and drops opponents that are equal by equals, so
            // memory [A, B] and API [B, C] give [A, B, C].
            val merge = mutableSetOf<NewGameOpponent>()
            merge.addAll(memoryOpponents)
            merge.addAll(apiOpponents)

            return merge.toList()
        }
    }
}
