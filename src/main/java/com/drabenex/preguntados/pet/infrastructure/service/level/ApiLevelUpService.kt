/*
 * Asks the API to level up the pet for the current session and turns the returned StatusData into
 * a domain Status through StatusDataMapper, all inside one Single.
 */
package com.drabenex.preguntados.pet.infrastructure.service.level

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.level.LevelUpService
import com.drabenex.preguntados.pet.infrastructure.service.ApiClient
import io.reactivex.rxjava3.core.Single

class ApiLevelUpService(
    private val apiClient: ApiClient,
    private val sessionConfiguration: SessionConfiguration
) : LevelUpService {

    /**
     * Sends the fixed product id with the session's userTag and playerId; errors from the client
     * pass through, since map only transforms successful values.
     */
    override fun levelUp(): Single<Status> {
        return apiClient.levelUp(PRODUCT_ID, sessionConfiguration.userTag, sessionConfiguration.playerId)
            .map(StatusDataMapper)
    }

    companion object {
        private const val PRODUCT_ID = "1"
    }
}
