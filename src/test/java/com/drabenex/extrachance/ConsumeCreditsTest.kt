/*
 * Checks the order and the guard of credit consumption: the inventory is charged before the
 * wallet, and a short inventory balance stops the chain before the wallet is touched. Both fakes
 * append to one shared calls list, so its order shows the order in which ConsumeCredits runs the
 * two Completables.
 */
package com.drabenex.extrachance

import com.drabenex.extrachance.core.domain.action.ConsumeCredits
import com.drabenex.extrachance.core.domain.exception.NotEnoughCreditsException
import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.extrachance.core.service.WalletService
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumeCreditsTest {

    /**
     * Shared by both fakes; JUnit builds a new test instance per method, so each test starts with
     * an empty list.
     */
    private val calls = mutableListOf<String>()

    private val wallet = object : WalletService {
        override fun consumeCoins(coins: Coins) = Completable.fromAction { calls += "wallet coins" }
        override fun consumeCredits(credits: Credits) = Completable.fromAction { calls += "wallet ${credits.balance}" }
    }

    /**
     * Each call builds a fresh inventory whose left starts at the given balance.
     */
    private fun inventory(balance: Long) = object : ExtraChanceInventoryService {
        var left = balance
        override fun consumeCoins(value: Long) = Completable.complete()
        override fun consumeCredits(value: Long) = Completable.fromAction {
            // Worked example: 5 left minus 3 leaves 2. The entry is appended only after consume
            // returns, so a failing consume leaves calls untouched.
            left = Credits(left).consume(Credits(value)).balance
            calls += "inventory $value"
        }
    }

    @Test
    fun creditsAreTakenFromInventoryThenWallet() {
        ConsumeCredits(wallet, inventory(5)).invoke(Credits(3)).blockingAwait()
        // Inventory first, then the wallet with the same amount of 3.
        assertEquals(listOf("inventory 3", "wallet 3"), calls)
    }

    @Test
    fun shortBalanceFailsAsNotEnoughCreditsAndLeavesTheWalletAlone() {
        // With 2 in stock and 3 asked, the error is expected and neither fake records an entry.
        val observer = ConsumeCredits(wallet, inventory(2)).invoke(Credits(3)).test()
        observer.assertError(NotEnoughCreditsException::class.java)
        assertEquals(emptyList<String>(), calls)
    }

    @Test(expected = IllegalArgumentException::class)
    fun creditsCannotBeNegative() {
        // Credits rejects a negative balance when constructed.
        Credits(-1)
    }
}
