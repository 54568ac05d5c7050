package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.PurchaseService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import ht.d0_2
import lt.o_2

class ApiPurchaseService(private val apiClient: ApiClient,
                         private val sessionConfiguration: SessionConfiguration) : PurchaseService {

    /**
     * Food and pet purchases post to purchase/food and purchase/pet; none of these three calls is
     * retried.
     */
    override fun purchaseFood(): d0_2<Status> =
            apiClient.purchaseFood("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .z(PurchaseFoodStatusMapper)

    override fun purchasePet(): d0_2<Status> =
            apiClient.purchasePet("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .z(PurchasePetStatusMapper)

    /**
     * Rescue goes through ApiClient.recover, which posts to user/{userId}/rescue rather than a
     * purchase/ path.
     */
    override fun purchaseRescue(): d0_2<Status> =
            apiClient.recover("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .z(PurchaseRescueStatusMapper)

    /**
     * The three mappers differ only in name; each delegates to StatusFactory.createFrom.
     */
    object PurchaseFoodStatusMapper : o_2<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }

    object PurchasePetStatusMapper : o_2<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }

    object PurchaseRescueStatusMapper : o_2<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
