/*
 * Fetches attempts data from the server, aligns the local clock to the server time, stores or
 * clears the reset time, then maps the data to the domain Attempts and caches it in the attempts
 * repository. These steps run in sequence inside one Single, so a failure in any of them ends the
 * chain. If the reset time has already passed, the chain fails with InvalidResetTimeException and
 * no Attempts is cached.
 */
package com.drabenex.preguntados.attempts.core.action

import com.drabenex.preguntados.attempts.core.clock.Clock
import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.domain.ResetTime
import com.drabenex.preguntados.attempts.core.domain.error.InvalidResetTimeException
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class FindAttempts(
    private val attemptsConnectionService: AttemptsConnectionService,
    private val attemptsRepository: AttemptsRepository,
    private val resetTimeRepository: ResetTimeRepository,
    private val clock: Clock
) {

    operator fun invoke(): Single<Attempts> {
        return attemptsConnectionService.find()
            .flatMap { doWhenLoaded(it) }
            .map(AttemptsMapper())
            .doOnSuccess { attemptsRepository.put(it) }
    }

    private fun doWhenLoaded(attempts: AttemptsConnectionService.AttemptsData): Single<AttemptsConnectionService.AttemptsData> {
        // The clock is synchronized before the reset time is stored, so createResetTime compares
        // against the server-aligned clock. The original data is then passed on unchanged.
        return synchronizeClock(attempts.serverTimeInMillis)
            .andThen(storeResetTime(attempts.resetTimeInMillis))
            .andThen(Single.just(attempts))
    }

    fun storeResetTime(resetTime: Long?): Completable =
        Completable.fromCallable { doStoreResetTime(resetTime) }

    private fun doStoreResetTime(resetTime: Long?) {
        // A null reset time from the server clears any stored reset time instead of keeping a
        // stale one.
        if (resetTime != null) {
            resetTimeRepository.put(createResetTime(resetTime))
        } else {
            resetTimeRepository.clean()
        }
    }

    fun createResetTime(serverTime: Long): ResetTime {
        // The server value is pushed forward by 5000 ms, so a server value of 1000 becomes
        // Time(6000).
        val time = Time(serverTime + API_DELAY_IN_MILLIS)
        // If the clock is already past the shifted time, the reset time is rejected.
        // Completable.fromCallable turns this into an error on the stream.
        if (clock.now().isAfter(time)) throw InvalidResetTimeException()
        return ResetTime(time)
    }

    fun synchronizeClock(serverTime: Long): Completable =
        Completable.fromCallable { doSynchronizeClock(serverTime) }

    private fun doSynchronizeClock(serverTime: Long) {
        clock.synchronize(Time(serverTime))
    }

    private class AttemptsMapper : Function<AttemptsConnectionService.AttemptsData, Attempts> {
        override fun apply(it: AttemptsConnectionService.AttemptsData): Attempts {
            return Attempts(
                total = it.total,
                available = it.available,
                amountRenewByVideo = it.amountRenewedByVideo,
                dailyVideoRewardCap = it.dailyVideoRewardsCap,
                price = it.renewalPrice?.let { price ->
                    Price(
                        CurrencyType.valueOf(price.currencyType),
                        price.amount
                    )
                }
            )
        }
    }


    private companion object {
        private const val API_DELAY_IN_MILLIS = 5000L
    }
}
