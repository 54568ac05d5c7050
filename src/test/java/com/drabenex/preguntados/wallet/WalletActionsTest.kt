/*
 * Builds a SharedPreferencesCurrencyRepository with updaters for coins and lives only, and
 * increase and decrease actions that report to a WalletUpdates that records each event. The tests
 * check the stored balance and the events after a raise and a spend. They also show that a spend
 * beyond the balance throws without changing the balance or sending an event, that lives are kept
 * per user id, and that a type without an updater is rejected.
 */
package com.drabenex.preguntados.wallet

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.drabenex.preguntados.wallet.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.wallet.domain.actions.IncreaseCurrency
import com.drabenex.preguntados.wallet.domain.exception.InvalidCurrencyException
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.WalletUpdates
import com.drabenex.preguntados.wallet.domain.notifier.event.DecreaseReferral
import com.drabenex.preguntados.wallet.domain.notifier.event.EventType
import com.drabenex.preguntados.wallet.domain.notifier.event.Referral
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.SharedPreferencesCurrencyRepository
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.CoinsUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.LivesUpdater
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletActionsTest {

    /**
     * A var read by the lives updater's lambda on each access, so reassigning it mid-test switches
     * whose lives are read.
     */
    private var userId = 42L
    /**
     * Filled by notify in the order the actions send events, and not reset between actions except
     * where a test clears it.
     */
    private val events = mutableListOf<WalletEvent>()
    private lateinit var repository: SharedPreferencesCurrencyRepository
    private lateinit var increase: IncreaseCurrency
    private lateinit var decrease: DecreaseCurrency

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Only COINS and LIVES have updaters, so find on any other type, such as GEMS, throws
        // InvalidCurrencyException.
        repository = SharedPreferencesCurrencyRepository(
            mapOf(
                Currency.Type.COINS to CoinsUpdater(context),
                Currency.Type.LIVES to LivesUpdater(context) { userId }
            )
        )
        val updates = object : WalletUpdates {
            override val subject: PublishSubject<WalletEvent> = PublishSubject.create()
            override fun notify(walletEvent: WalletEvent) {
                events.add(walletEvent)
            }
        }
        increase = IncreaseCurrency(repository, updates)
        decrease = DecreaseCurrency(repository, updates)
    }

    @Test
    fun increaseAndDecreaseStoreTheBalanceAndSendTheirReferrals() {
        val earned = Referral("minishop", "purchase", true)
        val spent = DecreaseReferral("classic", "extra_chance")

        // From a fresh balance of 0, adding 30 and taking 12 leaves 18. The increase event carries
        // currentAmount 30 and its referral, and the decrease event carries transactionAmount 12
        // and the spend referral.
        increase(Currency(Currency.Type.COINS, 30), earned)
        decrease(Currency(Currency.Type.COINS, 12), spent)

        assertEquals(18L, repository.find(Currency.Type.COINS).amount)
        assertEquals(listOf(EventType.INCREASE, EventType.DECREASE), events.map { it.eventType })
        assertEquals(30L, events[0].currentAmount)
        assertEquals(earned, events[0].currencyEarnedEvent)
        assertEquals(12L, events[1].transactionAmount)
        assertEquals(spent, events[1].currencySpentEvent)
    }

    @Test
    fun decreasingMoreThanTheBalanceFailsAndLeavesItUnchanged() {
        increase(Currency(Currency.Type.COINS, 5), Referral("roulette", "spin", false))
        // Clearing here leaves only what the failed spend might send for the final check.
        events.clear()

        // This call passes a plain string as the reason rather than a DecreaseReferral. Taking 7
        // from a balance of 5 throws IllegalArgumentException and leaves the balance at 5.
        val failure = runCatching { decrease(Currency(Currency.Type.COINS, 7), "classic") }

        assertTrue(failure.exceptionOrNull() is IllegalArgumentException)
        assertEquals(5L, repository.find(Currency.Type.COINS).amount)
        assertTrue(events.isEmpty())
    }

    @Test
    fun livesAreKeptPerUserAndUnmappedTypesAreRejected() {
        increase(Currency(Currency.Type.LIVES, 3), Referral("bonus", "claim", false))
        // Three lives were stored for user 42; after switching to 7, find reads user 7's lives,
        // which are 0.
        userId = 7L

        assertEquals(0L, repository.find(Currency.Type.LIVES).amount)
        assertTrue(runCatching { repository.find(Currency.Type.GEMS) }.exceptionOrNull() is InvalidCurrencyException)
    }
}
