/*
 * Converts the network AttemptsData into the domain AttemptsConnectionService.AttemptsData field
 * by field. The nested renewal price is converted only when present and otherwise stays null.
 * Because the object is an RxJava Function, it can be passed directly to Single.map.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import io.reactivex.rxjava3.functions.Function

object AttemptsDataMapper : Function<AttemptsData, AttemptsConnectionService.AttemptsData> {

    fun mapToConnectionData(attemptsData: AttemptsData): AttemptsConnectionService.AttemptsData =
        AttemptsConnectionService.AttemptsData(
            total = attemptsData.total,
            available = attemptsData.available,
            amountRenewedByVideo = attemptsData.amountRenewedByVideo,
            dailyVideoRewardsCap = attemptsData.dailyVideoRewardsCap,
            serverTimeInMillis = attemptsData.serverTime,
            resetTimeInMillis = attemptsData.resetTime,
            renewalPrice = attemptsData.renewalPrice?.let(::mapToServiceRenewalPrice)
        )

    /**
     * Arguments are positional: amount first, then currencyType.
     */
    private fun mapToServiceRenewalPrice(renewalPrice: RenewalPriceData) =
        AttemptsConnectionService.RenewalPriceData(
            renewalPrice.amount,
            renewalPrice.currencyType
        )

    /**
     * Rx entry point; delegating keeps this path and direct calls identical.
     */
    override fun apply(t: AttemptsData) = mapToConnectionData(t)
}
