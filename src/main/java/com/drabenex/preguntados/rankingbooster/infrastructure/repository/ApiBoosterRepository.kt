/*
 * Claims the video reward through the REST client, sending a fixed API version header and the
 * current user id.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterRepository
import com.drabenex.preguntados.rankingbooster.infrastructure.repository.rest.BoosterClient
import io.reactivex.rxjava3.core.Completable

class ApiBoosterRepository(
    private val userIdProvider: () -> Long,
    private val boosterClient: BoosterClient
) : BoosterRepository {

    /**
     * The user id is read from the provider when this method is called and the Completable is
     * built, not when it is later subscribed.
     */
    override fun claimVideoReward(): Completable {
        return boosterClient.claimVideoReward(
            API_VERSION,
            userIdProvider()
        )
    }

    companion object {
        /**
         * Sent as the X-Accept-Version header value.
         */
        private const val API_VERSION = "2"
    }
}
