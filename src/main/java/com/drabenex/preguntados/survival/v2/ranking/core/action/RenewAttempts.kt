/*
 * Renews the player's attempts either through a video reward or by spending credits. For credits,
 * the flow checks the stored renewal price against the wallet, asks the attempts service to renew,
 * discounts the price, then tracks the spend. Video renewals skip the check and the payment and
 * only track. Each step runs after the previous one completes, so any error stops the rest.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.AttemptsNotFoundException
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.CantRenewAttemptsException
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.NotEnoughCreditsException
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.core.service.AttemptsService
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewalType
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Completable

class RenewAttempts(
    private val attemptsService: AttemptsService,
    private val attemptsRepository: AttemptsRepository,
    private val economyService: EconomyService,
    private val analytics: SurvivalAnalytics,
) {

    /**
     * Price lookups run when the Completable is subscribed, not when invoke is called, because
     * each step wraps them in create or fromCallable.
     */
    operator fun invoke(type: RenewalType): Completable {
        return prepareRenewal(type)
            .andThen(attemptsService.renewAttempts(type))
            .andThen(payForRenewal(type))
            .andThen(trackRenewal(type))
    }

    private fun prepareRenewal(type: RenewalType): Completable {
        return when (type) {
            RenewalType.VIDEO_REWARD -> Completable.complete()
            RenewalType.CURRENCY -> creditCheck()
        }
    }

    private fun payForRenewal(type: RenewalType): Completable {
        return when (type) {
            RenewalType.VIDEO_REWARD -> Completable.complete()
            RenewalType.CURRENCY -> discountCredits()
        }
    }

    /**
     * Completes when the price does not exceed the balance. For example, a price of 50 passes with
     * 50 credits and fails with 49. Exceptions from the price lookup also surface as errors.
     */
    private fun creditCheck(): Completable {
        return Completable.create { emitter ->
            if (getRenewalPrice().amount <= getCreditsData().amount) {
                emitter.onComplete()
            } else {
                emitter.onError(NotEnoughCreditsException())
            }
        }
    }

    private fun getCreditsData(): Wallet.CurrencyData {
        return economyService.find(CurrencyType.CREDITS)
    }

    private fun discountCredits(): Completable {
        return Completable.fromCallable { economyService.discount(getRenewalPrice()) }
    }

    /**
     * Throws CantRenewAttemptsException while attempts remain, and AttemptsNotFoundException when
     * no attempts, renewal or price is stored.
     */
    private fun getRenewalPrice(): Price {
        val attempts = attemptsRepository.find() ?: throw AttemptsNotFoundException()
        if (attempts.hasAvailable()) {
            throw CantRenewAttemptsException()
        }
        val renewal = attempts.renewal ?: throw AttemptsNotFoundException()
        return renewal.price ?: throw AttemptsNotFoundException()
    }

    private fun trackRenewal(type: RenewalType): Completable {
        return Completable.fromCallable {
            when (type) {
                RenewalType.CURRENCY -> {
                    // The price is read again from the repository rather than carried over from
                    // the earlier steps.
                    val price = getRenewalPrice()
                    analytics.trackRenewAttempts(price)
                    analytics.trackEconomyCurrencySpent(price, "Renew Attempts")
                }
                RenewalType.VIDEO_REWARD -> analytics.trackRenewAttemptsByVideo()
            }
        }
    }
}
