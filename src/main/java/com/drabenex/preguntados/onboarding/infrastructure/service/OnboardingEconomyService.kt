/*
 * Routes onboarding rewards by currency. Ranking points go to RankingPointsService, and every
 * other currency is mapped to a wallet CurrencyInfo. That CurrencyInfo is credited through
 * Wallet.increaseCurrency, tagged "onboarding" with the caller's source. A currency with no wallet
 * mapping is dropped without error.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.domain.model.Currency
import com.drabenex.preguntados.onboarding.domain.model.Currency.*
import com.drabenex.preguntados.onboarding.domain.service.EconomyService
import com.drabenex.preguntados.onboarding.domain.service.RankingPointsService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.Wallet.CurrencyInfo
import com.drabenex.preguntados.wallet.Wallet.CurrencyType
import com.drabenex.preguntados.wallet.Wallet.IncreaseReferralData

class OnboardingEconomyService(
    private val wallet: Wallet,
    private val rankingPointsService: RankingPointsService
) : EconomyService {

    override fun credit(currency: Currency, amount: Int, source: String) {
        when (currency) {
            // Ranking points never touch the wallet path, where toCurrencyInfo would map them to
            // null anyway.
            RANKING_POINTS -> rankingPointsService.accredit(amount, source)
            else -> grantCurrency(currency, amount, source)
        }
    }

    fun grantCurrency(currency: Currency, amount: Int, source: String) {
        // The Int amount is widened to Long. A null mapping, such as TRIVIA_TOUR, skips the let
        // block, so nothing is credited.
        toCurrencyInfo(currency, amount.toLong())?.let {
            // Calls the static Wallet.increaseCurrency with the GAMEPLAY constant and the caller's
            // source string.
            Wallet.increaseCurrency(it, IncreaseReferralData(GAMEPLAY, source, false))
        }
    }

    // Currencies without a wallet counterpart map to null
    fun toCurrencyInfo(currency: Currency, amount: Long): CurrencyInfo? =
        when (currency) {
            // This when has no else branch, so adding a Currency value fails compilation until it
            // is mapped here.
            COINS -> CurrencyInfo(CurrencyType.COINS, amount)
            CREDITS -> CurrencyInfo(CurrencyType.CREDITS, amount)
            TRIVIA_TOUR -> null
            GEMS -> CurrencyInfo(CurrencyType.GEMS, amount)
            RIGHT_ANSWER -> CurrencyInfo(CurrencyType.RIGHT_ANSWER, amount)
            LIVES -> CurrencyInfo(CurrencyType.LIVES, amount)
            // credit never sends RANKING_POINTS here, but the branch is still needed to keep the
            // when exhaustive.
            RANKING_POINTS -> null
        }

    companion object {
        private const val GAMEPLAY = "onboarding"
    }
}
