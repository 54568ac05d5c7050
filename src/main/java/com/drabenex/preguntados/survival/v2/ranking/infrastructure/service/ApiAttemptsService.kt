/*
 * Sends an attempts renewal request to the ranking client with the fixed API version, the
 * session's user tag and player id, and the renewal type wrapped in RenewAttemptsData as the body.
 * The returned Completable ends when that call ends.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.service.AttemptsService
import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewalType
import io.reactivex.rxjava3.core.Completable

class ApiAttemptsService(
    private val rankingClient: RankingClient,
    private val sessionConfiguration: SessionConfiguration
) : AttemptsService {

    override fun renewAttempts(renewalType: RenewalType): Completable {
        return rankingClient.renewAttempts(RankingClient.VERSION, sessionConfiguration.userTag, sessionConfiguration.getPlayerId(),
            RenewAttemptsData(renewalType))
    }
}
