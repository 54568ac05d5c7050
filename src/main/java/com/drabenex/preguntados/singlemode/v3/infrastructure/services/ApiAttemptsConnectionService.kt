package com.drabenex.preguntados.singlemode.v3.infrastructure.services

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info
import com.drabenex.preguntados.singlemode.v3.core.services.AttemptsService
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiInfoRepository
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale

class ApiAttemptsConnectionService(
    private val inMemoryInfoRepository: InMemoryInfoRepository,
    private val apiInfoRepository: ApiInfoRepository,
    private val renewAttemptsService: AttemptsService
) : AttemptsConnectionService {

    override fun find(): Single<AttemptsConnectionService.AttemptsData> =
        findAttemptsInfo()
            .map { mapToAttemptsData(it) }

    override fun renew(renewalType: RenewalType): Completable =
        renewAttemptsService.renewAttempts(renewalType)

    /**
     * Throws NullPointerException if Info lacks total, available or server time. Only reset time
     * and price may be missing.
     */
    private fun mapToAttemptsData(info: Info) = AttemptsConnectionService.AttemptsData(
        total = info.totalAttempts()!!,
        available = info.availableAttempts()!!,
        requestedQuestions = 1,
        maxQuestions = 5,
        serverTime = info.serverTime()!!.millis,
        resetTime = info.timeToRenewNextAttempt()?.millis,
        renewalPrice = mapToRenewalPriceData(info.renewAttemptsPrice())
    )

    /**
     * Returns null when Info has no renewal price.
     */
    private fun mapToRenewalPriceData(price: Price?): AttemptsConnectionService.RenewalPriceData? {
        return price?.let {
            AttemptsConnectionService.RenewalPriceData(
                amount = price.amount,
                currency = price.currency.name.toUpperCase(Locale.US)
            )
        }
    }

    /**
     * Cached Info wins. The API is queried only when memory returns null.
     */
    private fun findAttemptsInfo(): Single<Info> {
        val fromMemory = inMemoryInfoRepository.find()
        if (fromMemory != null) return Single.just(fromMemory)

        return apiInfoRepository.find()
    }

}
