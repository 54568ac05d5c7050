/*
 * Checks the order and the guards of ClaimBooster. The balance is compared with the booster's
 * price before anything is sent, the claim is sent for the game id from the repository, and the
 * price is discounted only after the claim succeeds. The service and economy objects append to a
 * shared steps list, so each test asserts exactly which side effects happened and in what order.
 * JUnit makes a new instance for each test, so the list starts empty each time.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class ClaimBoosterTest {

    private val steps = mutableListOf<String>()
    /**
     * Costs 10 credits, so a balance of 10 is just enough and 9 is one short.
     */
    private val booster = Booster(Price(CurrencyType.CREDITS, 10), score = 50)

    @Test
    fun `with enough credits the claim is sent for the game and only then the price is paid`() {
        claimBooster(balance = 10).invoke().blockingAwait()

        assertEquals(listOf("claim 42", "discount 10"), steps)
    }

    @Test
    fun `too few credits fail before anything is sent or paid`() {
        claimBooster(balance = 9).invoke().test().assertError(NotEnoughCreditsException::class.java)

        assertEquals(emptyList<String>(), steps)
    }

    @Test
    fun `a failed claim is not paid and a missing booster claims nothing`() {
        // The claim step is recorded before the given error is emitted, so the list shows the
        // claim was tried but nothing was paid.
        claimBooster(balance = 10, claim = Completable.error(IllegalStateException())).invoke().test()
            .assertError(IllegalStateException::class.java)
        assertEquals(listOf("claim 42"), steps)

        // Cleared because both cases run in one test and share the list.
        steps.clear()
        // With no current booster, ClaimBoosterException is expected before any claim or discount.
        claimBooster(balance = 10, current = null).invoke().test().assertError(ClaimBoosterException::class.java)
        assertEquals(emptyList<String>(), steps)
    }

    private fun claimBooster(
        balance: Long,
        claim: Completable = Completable.complete(),
        current: Booster? = booster
    ) = ClaimBooster(
        object : BoosterService {
            override fun claim(gameId: Long): Completable =
                Completable.fromAction { steps.add("claim $gameId") }.andThen(claim)
            override fun findCurrentBooster(): Maybe<Booster> = Maybe.empty()
        },
        object : GameIdRepository {
            override fun find(): Single<Long> = Single.just(42L)
        },
        object : CurrentBoosterRepository {
            override fun find() = current
            override fun put(booster: Booster) = Unit
        },
        object : EconomyService {
            // Reports the given balance whatever currency is asked for.
            override fun find(currencyType: CurrencyType) = Wallet.CurrencyData("CREDITS", balance)
            override fun discount(price: Price) { steps.add("discount ${price.amount}") }
            override fun rightAnswersAmount(): Observable<Long> = Observable.empty()
            override fun observeCreditsChanges(): Observable<WalletEvent> = Observable.empty()
        }
    )
}
