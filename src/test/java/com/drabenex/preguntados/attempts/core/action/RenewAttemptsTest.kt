/*
 * Tests RenewAttempts over an in-memory attempts repository and three recording fakes. The
 * connection fake logs each renewal type, the economy fake logs discounted prices and reports the
 * credits field as the CREDITS balance, and the analytics fake logs video and currency renewals.
 * Each test puts an Attempts value and sets credits, then invokes the action and checks the logs.
 * The asserts fix that credits and remaining attempts are checked before the server is called, and
 * that only a currency renewal discounts and tracks a price.
 */
package com.drabenex.preguntados.attempts.core.action

import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.domain.Price
import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.domain.error.CantRenewAttemptsException
import com.drabenex.preguntados.attempts.core.domain.error.InvalidAttemptsException
import com.drabenex.preguntados.attempts.core.domain.error.NotEnoughCreditsException
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.service.EconomyService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.attempts.infrastructure.repository.InMemoryAttemptsRepository
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RenewAttemptsTest {

    private val renewed = mutableListOf<RenewalType>()
    private val discounted = mutableListOf<Price>()
    private val tracked = mutableListOf<String>()
    private var credits = 0L
    private val repository = InMemoryAttemptsRepository()

    private val connection = object : AttemptsConnectionService {
        // find never emits, and the tests still complete, so RenewAttempts does not wait on it.
        override fun find(): Single<AttemptsConnectionService.AttemptsData> = Single.never()
        override fun renew(renewalType: RenewalType): Completable =
            Completable.fromAction { renewed.add(renewalType) }
    }

    private val economy = object : EconomyService {
        override fun observeCreditsChanges(): Observable<WalletEvent> = Observable.never()
        override fun discount(price: Price) {
            discounted.add(price)
        }
        // Reads credits at call time, so a test can set the balance just before invoking the
        // action.
        override fun find(currency: CurrencyType) = Wallet.CurrencyData("CREDITS", credits)
    }

    private val analytics = object : Analytics {
        override fun trackClickPlay(option: Int) {}
        override fun trackShowAttemptsPopUp() {}
        override fun trackRenewAttemptsByVideo() {
            tracked.add("video")
        }
        override fun trackRenewAttempts(price: Price) {
            tracked.add("currency ${price.amount}")
        }
        override fun trackShowMiniShop() {}
    }

    private val renewAttempts = RenewAttempts(connection, repository, economy, analytics)
    /**
     * A price of 5 credits, used both in the stored Attempts and in the asserts.
     */
    private val price = Price(CurrencyType.CREDITS, 5)

    @Test
    fun `paying with credits renews on the server, then discounts the price and tracks it`() {
        // The second value is the one the asserts tie to renewability: 0 lets the purchase
        // through, while 1 fails with CantRenewAttemptsException.
        repository.put(Attempts(3, 0, 1, 2, price))
        credits = 5

        // Exactly 5 credits against a price of 5 is enough.
        renewAttempts(RenewalType.CURRENCY).test().assertComplete()

        assertEquals(listOf(RenewalType.CURRENCY), renewed)
        assertEquals(listOf(price), discounted)
        // The server renewal, the discount and the tracking each happen once, and tracking uses
        // the price amount, giving "currency 5".
        assertEquals(listOf("currency 5"), tracked)
    }

    @Test
    fun `too few credits fail before the server is asked, and a video renewal pays nothing`() {
        repository.put(Attempts(3, 0, 1, 2, price))
        credits = 4

        // Four credits under a price of 5 fail with NotEnoughCreditsException, and the server is
        // never called.
        renewAttempts(RenewalType.CURRENCY).test().assertError(NotEnoughCreditsException::class.java)
        assertTrue(renewed.isEmpty())

        // Credits are still 4, yet the video renewal completes, discounts nothing and tracks
        // "video".
        renewAttempts(RenewalType.VIDEO_REWARD).test().assertComplete()
        assertEquals(listOf(RenewalType.VIDEO_REWARD), renewed)
        assertTrue(discounted.isEmpty())
        assertEquals(listOf("video"), tracked)
    }

    @Test
    fun `attempts still available can't be bought, and none left without a price is invalid`() {
        repository.put(Attempts(3, 1, 1, 2, price))
        credits = 10

        // Even 10 credits cannot buy while the second value is 1.
        renewAttempts(RenewalType.CURRENCY).test().assertError(CantRenewAttemptsException::class.java)
        assertTrue(renewed.isEmpty())

        // The Attempts constructor itself throws when the second value is 0 and the price is null.
        val invalid = runCatching { Attempts(3, 0, 1, 2, null) }.exceptionOrNull()
        assertTrue(invalid is InvalidAttemptsException)
    }
}
