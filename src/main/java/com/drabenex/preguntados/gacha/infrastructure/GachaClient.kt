/*
 * Retrofit interface for the gacha backend, with every call returning an RxJava Single of the
 * reply DTO. Each path starts from the user id, and machine, album series or slot ids narrow the
 * target. Reads cover machines, the album and the trade setup. Writes change server state,
 * including card trades, boost collection, slot equipping and machine time.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.drabenex.preguntados.gacha.datasource.CardIdDTO
import com.drabenex.preguntados.gacha.datasource.GachaAlbumDTO
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO
import com.drabenex.preguntados.datasource.dto.TradeConfigDTO
import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface GachaClient {

    @GET("users/{userId}/machines")
    fun getGachaMachines(
        @Path("userId") userId: Long
    ): Single<List<GachaMachineDTO>>

    @GET("users/{userId}/album")
    fun getGachaCollection(@Path("userId") userId: Long): Single<GachaAlbumDTO>

    @GET("users/{userId}/gacha/trade")
    fun getTradeConfig(@Path("userId") userId: Long): Single<TradeConfigDTO>

    @POST("users/{userId}/gacha/trade")
    fun tradeDuplicateCards(@Path("userId") userId: Long): Single<TradeTransactionDTO>

    /**
     * Despite its get prefix, this is a POST that sends the chosen card id in the body.
     */
    @POST("users/{userId}/album/series/{serieId}/cards")
    fun getSerieSuperCard(@Path("userId") userId: Long, @Path("serieId") serieId: Long, @Body body: CardIdDTO): Single<GachaCardDTO>

    /**
     * Collects the boost of one slot and returns only that slot, while collectAvailableCardBoosts
     * collects across slots and returns a list.
     */
    @POST("users/{userId}/gacha-slots/{slotId}/boosts")
    fun collectGachaBoost(
        @Path("userId") userId: Long,
        @Path("slotId") slotId: Int
    ): Single<GachaCardSlotDTO>

    @POST("users/{userId}/gacha-slots/{slotId}/cards")
    fun equipGachaCard(
        @Path("userId") userId: Long,
        @Path("slotId") slotId: Int,
        @Body body: CardIdDTO
    ): Single<GachaCardSlotDTO>

    /**
     * requestId defaults to null, and Retrofit then leaves the X-TC-REQUEST-ID header out of the
     * request.
     */
    @POST("users/{userId}/gacha-slots/boosts")
    fun collectAvailableCardBoosts(
        @Header("X-TC-REQUEST-ID") requestId: String? = null,
        @Path("userId") userId: Long,
        @Body request: CollectAvailableCardBoostsRequest
    ): Single<List<CollectedCardBoostResponse>>

    @POST("users/{userId}/machines/{machineId}")
    fun extendMachineTime(
        @Path("userId") userId: Long,
        @Path("machineId") machineId: Long
    ): Single<GachaMachineDTO>
}
