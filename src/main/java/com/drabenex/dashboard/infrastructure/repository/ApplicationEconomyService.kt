/*
 * Credits currencies and reports whether the player has lives. RANKING_POINTS go to the points
 * service; every other currency is mapped to a wallet currency type and increased there, and
 * currencies with no wallet type are dropped without error.
 */
package com.drabenex.dashboard.infrastructure.repository

import com.drabenex.dashboard.domain.model.Currency
import com.drabenex.dashboard.domain.model.Lives
import com.drabenex.dashboard.domain.service.EconomyService
import com.drabenex.dashboard.domain.service.RankingPointsService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.Wallet.CurrencyInfo
import com.drabenex.preguntados.wallet.Wallet.CurrencyType
import com.drabenex.preguntados.wallet.Wallet.IncreaseReferralData
import com.drabenex.preguntados.wallet.Wallet.TypeData
import io.reactivex.rxjava3.core.Single

class ApplicationEconomyService(
    private val wallet: Wallet,
    private val rankingPointsService: RankingPointsService
) :
    EconomyService {

    override fun credit(currency: Currency, amount: Int, source: String) {
        when (currency) {
            Currency.RANKING_POINTS -> rankingPointsService.accredit(amount, source)
            else -> creditWallet(currency, amount, source)
        }
    }

    override fun hasLives(): Single<Boolean> {
        // The wallet lookup runs lazily, on subscription, and the found amount is wrapped in
        // Lives, whose has() decides the emitted Boolean.
        return Single.fromCallable { Wallet.findCurrency(TypeData(LIVES)) }
                .map { Lives(it.amount) }
                .map { it.has() }
    }

    private fun creditWallet(
        currency: Currency,
        amount: Int,
        source: String
    ) {
        // The Int amount is widened to Long for the wallet; when createCurrencyInfo returns null,
        // the let block is skipped and nothing is credited.
        createCurrencyInfo(
                currency,
                amount.toLong()
        )?.let {
            // The increase is tagged with the GAMEPLAY constant, the caller's source and a false
            // flag.
            Wallet.increaseCurrency(
                    it,
                    IncreaseReferralData(GAMEPLAY,
                            source,
                            false))
        }
    }

    private fun createCurrencyInfo(currency: Currency, amount: Long): CurrencyInfo? {
        return when (currency) {
            Currency.RIGHT_ANSWERS -> CurrencyInfo(CurrencyType.RIGHT_ANSWER, amount)
            Currency.COINS -> CurrencyInfo(CurrencyType.COINS, amount)
            Currency.GEMS -> CurrencyInfo(CurrencyType.GEMS, amount)
            // TRIVIA_TOUR and RANKING_POINTS have no wallet type, so they map to null; the when
            // has no else, so a new Currency value will not compile until it gets a branch.
            Currency.TRIVIA_TOUR -> null
            Currency.CREDITS -> CurrencyInfo(CurrencyType.CREDITS, amount)
            Currency.LIVES -> CurrencyInfo(CurrencyType.LIVES, amount)
            Currency.RANKING_POINTS -> null
        }
    }

    companion object {
        private const val GAMEPLAY = "welcome_gift"
        private const val LIVES = "LIVES"
    }
}
