/*
 * Retrofit interface for the friend-finding endpoints. Each one takes the user id in the path and
 * returns a single RxJava Single.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiNewGameFriendsService {

    /**
     * sort_by_activity is sent as a query flag, and the friends come back wrapped in a
     * FavoritesResponse.
     */
    @GET("users/{userId}/favorites")
    fun getFriends(@Path("userId") userId: Long, @Query("sort_by_activity") sortByActivity: Boolean): Single<FavoritesResponse>

    @GET("users/{userId}/search")
    fun search(@Path("userId") userId: Long, @Query("username") username: String,
               @Query("email") email: String): Single<FavoritesResponse>

    /**
     * Uses the same endpoint as search, but the body is read as a SuggestedOpponentDTO.
     */
    @GET("users/{userId}/search")
    fun searchFriends(@Path("userId") userId: Long, @Query("username") username: String,
               @Query("email") email: String): Single<SuggestedOpponentDTO>

    @GET("users/{userId}/suggested-opponents")
    fun findSuggestedOpponents(@Path("userId") userId: Long): Single<FavoritesResponse>

}
