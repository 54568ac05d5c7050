/*
 * Adapts the Retrofit AttemptsClient to the domain AttemptsConnectionService. Every call fills the
 * version header, user tag and player id from SessionConfiguration, so callers pass only what
 * varies.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Single

class ApiAttemptsConnectionService(
    private val attemptsClient: AttemptsClient,
    private val sessionConfiguration: SessionConfiguration,
) : AttemptsConnectionService {

    /**
     * Fetches the raw payload and converts it through AttemptsDataMapper inside the Single; client
     * errors pass through unchanged.
     */
    override fun find(): Single<AttemptsConnectionService.AttemptsData> =
        attemptsClient.find(
            version = AttemptsClient.VERSION,
            tag = sessionConfiguration.userTag,
            userId = sessionConfiguration.playerId
        ).map(AttemptsDataMapper)

    /**
     * The renewal type is sent as its toString() text, and the client's Completable is returned as
     * is.
     */
    override fun renew(renewalType: RenewalType) = attemptsClient.renewAttempts(
        version = AttemptsClient.VERSION,
        tag = sessionConfiguration.userTag,
        userId = sessionConfiguration.playerId,
        data = RenewAttemptsData(renewalType = renewalType.toString())
    )

}
