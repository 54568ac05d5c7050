/*
 * Sends gacha claim requests to the backend for one fixed user, and maps the returned cards to
 * domain objects. Each call tags a fresh idempotence request with a referral key. The reply must
 * arrive within a timeout, and the call is retried through retryIfIOException.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.service

import com.drabenex.preguntados.gacha.datasource.CardsRequestDTO
import com.drabenex.preguntados.model.RetrieveGachaCard
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService
import com.drabenex.preguntados.gacha.machines.infrastructure.client.GachaMachinesRetrofitClient
import com.drabenex.preguntados.gacha.machines.infrastructure.mapper.GachaCardMapper
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.rxjava.extension.retryIfIOException
import com.drabenex.preguntados.rxjava.extension.withApiRequestIdentifier
import ht.Single
import java.util.concurrent.TimeUnit

class GachaMachinesApiService(
    private val userId: Long,
    private val apiClient: GachaMachinesRetrofitClient,
    private val cardMapper: GachaCardMapper
) : GachaMachinesService {

    /**
     * A single factory is kept per service instance and shared by both claim calls.
     */
    private val requestFactory = ApiRequestFactory()

    override fun claimCards(machineId: Long, cards: Int): Single<List<GachaCard>> {
        // For example, machine 42 gives the key "normal_machine_42". The request is created once
        // per call, so every retry sends the same request id.
        val request = requestFactory.createRequest("$NORMAL_MACHINE_REFERRAL$machineId")
        return apiClient.claimCards(request.id, userId, machineId, CardsRequestDTO(cards))
            .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
            .retryIfIOException(2L, 2L)
            .withApiRequestIdentifier(request)
            .map { it.map(cardMapper::toCard) }
    }

    override fun claimVipCard(): Single<RetrieveGachaCard> {
        val request = requestFactory.createRequest(VIP_MACHINE_REFERRAL)
        // The VIP result is returned as the client gives it, with no mapping applied.
        return apiClient.claimVipMachineCard(request.id, userId)
            .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
            .retryIfIOException(2L, 2L)
            .withApiRequestIdentifier(request)
    }

    companion object{
        /**
         * This timeout is counted in seconds, as set by TimeUnit.SECONDS at both call sites.
         */
        private const val REQUEST_TIME_OUT = 8L
        private const val NORMAL_MACHINE_REFERRAL = "normal_machine_"
        private const val VIP_MACHINE_REFERRAL = "vip_machine"
    }
}
