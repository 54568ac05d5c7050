/*
 * Serves attempts data and renewal requests by wrapping io.reactivex results as RxJava 3 types.
 * find takes the Info from the in-memory repository when it holds one, otherwise from the API
 * repository, and maps it to AttemptsData. renew passes the renewal type to AttemptsService. Both
 * convert through a Flowable used as a Reactive Streams publisher.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info
import com.drabenex.preguntados.singlemode.v3.core.services.AttemptsService
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiInfoRepository
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class ApiAttemptsConnectionService(
    private val inMemoryInfoRepository: InMemoryInfoRepository,
    private val apiInfoRepository: ApiInfoRepository,
    private val renewAttemptsService: AttemptsService
) : AttemptsConnectionService {

    /**
     * Single.fromPublisher over the converted Flowable yields an RxJava 3 Single, and errors from
     * either repository pass through.
     */
    override fun find(): Single<AttemptsConnectionService.AttemptsData> =
        Single.fromPublisher(findAttemptsInfo()
            .map { mapToAttemptsData(it) }.toFlowable())

    /**
     * Completes when the renewal stream completes; toFlowable<Any> supplies the item type the
     * publisher needs, though no items are expected.
     */
    override fun renew(renewalType: RenewalType): Completable =
        Completable.fromPublisher(renewAttemptsService.renewAttempts(renewalType).toFlowable<Any>())

    /**
     * Total, available and server time are asserted non-null with !!, so the Info must carry them,
     * while reset time and price may be missing and map to null. The two video values are fixed
     * here rather than read from Info.
     */
    private fun mapToAttemptsData(info: Info) = AttemptsConnectionService.AttemptsData(
        total = info.totalAttempts()!!,
        available = info.availableAttempts()!!,
        amountRenewedByVideo = 1,
        dailyVideoRewardsCap = 5,
        serverTimeInMillis = info.serverTime()!!.millis,
        resetTimeInMillis = info.timeToRenewNextAttempt()?.millis,
        renewalPrice = mapToRenewalPriceData(info.renewAttemptsPrice())
    )

    private fun mapToRenewalPriceData(price: Price?): AttemptsConnectionService.RenewalPriceData? {
        return price?.let {
            AttemptsConnectionService.RenewalPriceData(
                amount = price.amount,
                currencyType = price.currency.name.uppercase(Locale.US)
            )
        }
    }

    /**
     * Memory wins whenever it returns non-null, so no network call is made; only a null falls back
     * to the API.
     */
    private fun findAttemptsInfo(): io.reactivex.Single<Info> {
        val fromMemory = inMemoryInfoRepository.find()
        if (fromMemory != null) return io.reactivex.Single.just(fromMemory)

        return apiInfoRepository.find()
    }

}
