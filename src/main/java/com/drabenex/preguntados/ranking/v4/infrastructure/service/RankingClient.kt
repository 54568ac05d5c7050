/*
 * Retrofit interface for the ranking service, with each path keyed by user id. Every call sends an
 * X-Accept-Version header; VERSION is the value declared for it here. Reads return Maybe or Single
 * of the Gson models. Join, collect and season feedback are POSTs that return Completable with no
 * body.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.service.TopPlayersRankingResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RankingClient {

    /**
     * The only call with a query parameter: seasonId picks the season whose top players are
     * returned.
     */
    @GET("user/{userId}/topPlayers")
    fun findTopPlayers(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long,
        @Query("seasonId") seasonId: Long
    ): Maybe<TopPlayersRankingResponse>

    @GET("user/{userId}/status")
    fun findRanking(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Maybe<RankingData>

    @GET("user/{userId}/leagues")
    fun findLeagues(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Single<LeaguesData>

    @GET("user/{userId}/events")
    fun findSupportedEvents(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Single<EventsData>

    @GET("user/{userId}/friends")
    fun findFriends(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Single<FriendsRankingData>


    @POST("user/{userId}/join")
    fun joinRanking(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Completable


    /**
     * The only call with a second header, X-TC-REQUEST-ID, which carries a request id supplied by
     * the caller for each collect.
     */
    @POST("user/{userId}/collect")
    fun collectReward(
        @Header("X-Accept-Version") version: String,
        @Header("X-TC-REQUEST-ID") requestId: String,
        @Path("userId") userId: Long
    ) : Completable


    /**
     * Named cleanNotifications, but it posts to season/feedback and completes with no response
     * body.
     */
    @POST("user/{userId}/season/feedback")
    fun cleanNotifications(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ) : Completable

    companion object {
        /**
         * Value meant for the X-Accept-Version header on these calls.
         */
        const val VERSION = "2"
    }

}
