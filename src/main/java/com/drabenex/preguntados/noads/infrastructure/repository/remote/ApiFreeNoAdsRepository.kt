/*
 * Passes a free no-ads request to FreeApiClient with the user id fixed at construction, returning
 * the client's Completable unchanged, so its timing and errors come from the client.
 */
package com.drabenex.preguntados.noads.infrastructure.repository.remote

import com.drabenex.preguntados.noads.core.repository.FreeNoAdsRepository
import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties
import com.drabenex.preguntados.noads.infrastructure.connection.FreeApiClient
import io.reactivex.rxjava3.core.Completable

class ApiFreeNoAdsRepository(private val userId: String, private val apiClient: FreeApiClient) : FreeNoAdsRepository {

    override fun giveFreeNoAds(properties: FreeNoAdsProperties): Completable =
        apiClient.giveFreeNoAds(userId, properties)
}
