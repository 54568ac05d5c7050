/*
 * Cleans the current player's notifications by passing the session's player id, with a fixed "2"
 * argument, to RankingClient.cleanNotifications and returning that Completable unchanged.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.feedback

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.service.NotificationsService
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import io.reactivex.rxjava3.core.Completable

class NotificationsServiceClient(
    private val client: RankingClient,
    private val sessionConfiguration: SessionConfiguration
) : NotificationsService {

    override fun cleanNotifications(): Completable =
        client.cleanNotifications("2", sessionConfiguration.getPlayerId())

}
