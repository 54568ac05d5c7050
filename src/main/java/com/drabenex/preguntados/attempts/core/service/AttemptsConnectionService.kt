/*
 * Interface to a remote attempts source: find emits raw AttemptsData once, and renew completes
 * when the given renewal type is applied.
 */
package com.drabenex.preguntados.attempts.core.service

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AttemptsConnectionService {

    fun find(): Single<AttemptsData>

    fun renew(renewalType: RenewalType): Completable

    /**
     * Raw form of Attempts plus server time and reset time in milliseconds; reset time and price
     * may be null.
     */
    data class AttemptsData(val total: Int,
                            val available: Int,
                            val amountRenewedByVideo: Int,
                            val dailyVideoRewardsCap: Int,
                            val serverTimeInMillis: Long,
                            val resetTimeInMillis: Long?,
                            val renewalPrice: RenewalPriceData?)

    /**
     * Currency is a plain String here, unlike the CurrencyType in Price.
     */
    data class RenewalPriceData(val amount: Int,
                                val currencyType: String)
}
