/*
 * Renews attempts either through a video reward or by spending credits. A CURRENCY renewal checks
 * the credit balance against the renewal price before asking the server to renew, then discounts
 * the price and records analytics. A VIDEO_REWARD renewal skips the credit check and the discount.
 * Each step starts only after the previous one completes, so a failed check or a server error
 * prevents both the discount and the tracking.
 */
package com.drabenex.preguntados.attempts.core.action

import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.domain.RenewalType.CURRENCY
import com.drabenex.preguntados.attempts.core.domain.RenewalType.VIDEO_REWARD
import com.drabenex.preguntados.attempts.core.domain.error.AttemptsNotFoundException
import com.drabenex.preguntados.attempts.core.domain.error.CantRenewAttemptsException
import com.drabenex.preguntados.attempts.core.domain.error.NotEnoughCreditsException
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.service.EconomyService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Completable

class RenewAttempts(
    private val attemptsConnectionService: AttemptsConnectionService,
    private val attemptsRepository: AttemptsRepository,
    private val economyService: EconomyService,
    private val analytics: Analytics
) {

    operator fun invoke(type: RenewalType): Completable {
        return prepareRenewal(type)
            .andThen(attemptsConnectionService.renew(type))
            .andThen(prepareDiscount(type))
            .andThen(trackRenewal(type))
    }

    private fun prepareRenewal(type: RenewalType): Completable {
        return when (type) {
            VIDEO_REWARD -> Completable.complete()
            CURRENCY -> checkCredits()
        }
    }

    private fun checkCredits(): Completable {
        return Completable.create {
            // The price and the balance are read on subscription. A balance equal to the price is
            // enough: a price of 10 with 10 credits completes. Exceptions from getRenewalPrice
            // reach the subscriber as errors.
            if (getRenewalPrice().amount <= getCreditsData().amount) {
                it.onComplete()
            } else {
                it.onError(NotEnoughCreditsException())
            }
        }
    }

    private fun getCreditsData(): Wallet.CurrencyData {
        return economyService.find(CurrencyType.CREDITS)
    }

    private fun prepareDiscount(type: RenewalType): Completable {
        return when (type) {
            VIDEO_REWARD -> Completable.complete()
            CURRENCY -> discount()
        }
    }

    private fun discount(): Completable {
        return Completable.fromCallable { economyService.discount(getRenewalPrice()) }
    }

    private fun trackRenewal(type: RenewalType): Completable {
        return Completable.fromCallable {
            when (type) {
                VIDEO_REWARD -> analytics.trackRenewAttemptsByVideo()
                // The price is read again from the repository here, after the discount has run.
                CURRENCY -> analytics.trackRenewAttempts(getRenewalPrice())
            }
        }
    }

    private fun getRenewalPrice(): Price {
        // The price is looked up from the cached attempts on every call. Renewal is refused while
        // attempts are still available. A missing record and a missing price both raise
        // AttemptsNotFoundException.
        val attempts = attemptsRepository.find() ?: throw AttemptsNotFoundException()
        return if (attempts.hasAvailable()) throw CantRenewAttemptsException()
        else attempts.price ?: throw AttemptsNotFoundException()
    }

}
