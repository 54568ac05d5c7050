/*
 * Reads and renews a player's attempts over HTTP, sending the fixed API version, the session tag
 * and the player id with each request. find turns the wire response into the domain data through a
 * stateless mapper object. renew sends the renewal type as its string form and reports only
 * success or failure.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApiAttemptsConnectionService(private val attemptsClient: AttemptsClient,
                                   private val sessionInfoProvider: SessionInfoProvider) : AttemptsConnectionService {
    /**
     * The tag and player id are read from the session provider on every call, not when the service
     * is built.
     */
    override fun find(): Single<AttemptsConnectionService.AttemptsData> =
            attemptsClient.find(AttemptsClient.VERSION, sessionInfoProvider.tag, sessionInfoProvider.playerId.toLong())
                    .map(AttemptsDataMapper)

    /**
     * The body carries renewalType.toString(), so the server receives exactly that string form.
     */
    override fun renew(renewalType: RenewalType): Completable =
            attemptsClient.renewAttempts(AttemptsClient.VERSION, sessionInfoProvider.tag, sessionInfoProvider.playerId.toLong(), RenewAttemptsData(renewalType.toString()))

    // Maps the API response to the domain attempts data
    private object AttemptsDataMapper : Function<AttemptsData, AttemptsConnectionService.AttemptsData> {
        // Renames the time fields to their InMillis counterparts and passes a null resetTime
        // straight through. A missing renewalPrice stays null; otherwise its amount and currency
        // are copied into the domain price.
        override fun apply(attemptsResponse: AttemptsData): AttemptsConnectionService.AttemptsData =
                AttemptsConnectionService.AttemptsData(
                        total = attemptsResponse.total,
                        available = attemptsResponse.available,
                        amountRenewedByVideo = attemptsResponse.amountRenewedByVideo,
                        dailyVideoRewardsCap = attemptsResponse.dailyVideoRewardsCap,
                        serverTimeInMillis = attemptsResponse.serverTime,
                        resetTimeInMillis = attemptsResponse.resetTime,
                        renewalPrice = attemptsResponse.renewalPrice?.let { AttemptsConnectionService.RenewalPriceData(it.amount, it.currencyType) }
                )

    }

}
