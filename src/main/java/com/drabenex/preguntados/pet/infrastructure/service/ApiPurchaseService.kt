/*
 * Groups three purchases for the current session's player (food, pet and rescue), each a POST
 * through ApiClient with version "1", the session tag and playerId. Every reply passes through its
 * own mapper object, but all three delegate to StatusFactory.createFrom, so the Status is built
 * the same way for each purchase. No retry is applied, so request errors reach the subscriber
 * directly.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.PurchaseService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApiPurchaseService(private val apiClient: ApiClient,
                         private val sessionConfiguration: SessionConfiguration) : PurchaseService {

    override fun purchaseFood(): Single<Status> =
            apiClient.purchaseFood("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .map(PurchaseFoodStatusMapper)

    override fun purchasePet(): Single<Status> =
            apiClient.purchasePet("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .map(PurchasePetStatusMapper)

    /**
     * The rescue purchase goes through ApiClient.recover, which posts to the rescue path.
     */
    override fun purchaseRescue(): Single<Status> =
            apiClient.recover("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .map(PurchaseRescueStatusMapper)

    object PurchaseFoodStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }

    object PurchasePetStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }

    /**
     * A separate object from the other two mappers, though it converts the same way.
     */
    object PurchaseRescueStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
