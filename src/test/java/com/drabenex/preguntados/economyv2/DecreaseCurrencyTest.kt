/*
 * The repository gets one Updater per currency type. The single updater here reads and writes a
 * map that starts with 100 coins, and RxEconomyUpdates keeps the last event in its subject for the
 * asserts.
 */
package com.drabenex.preguntados.economyv2

import com.drabenex.preguntados.economyv2.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.economyv2.domain.exception.InvalidCurrencyException
import com.drabenex.preguntados.economyv2.domain.model.Currency
import com.drabenex.preguntados.economyv2.infrastructure.notifier.RxEconomyUpdates
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.SharedPreferencesCurrencyRepository
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.Updater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Spending a currency through the shared-preferences repository's updaters. */
class DecreaseCurrencyTest {

    private val stored = mutableMapOf(Currency.Type.COINS to 100L)
    private val coins = object : Updater {
        // getValue throws for a type not in the map, but only coins reach this updater.
        override fun get(type: Currency.Type) = Currency(type, stored.getValue(type))
        override fun update(currency: Currency) { stored[currency.type] = currency.amount }
    }
    private val updates = RxEconomyUpdates()
    private val decrease = DecreaseCurrency(SharedPreferencesCurrencyRepository(mapOf(Currency.Type.COINS to coins)), updates)

    @Test
    fun decreaseSavesTheBalanceAndSendsTheEvent() {
        decrease(Currency(Currency.Type.COINS, 30), "shop")
        // 100 minus 30 leaves 70, and the event carries the new balance, the amount spent and the
        // referral.
        assertEquals(70L, stored[Currency.Type.COINS])
        val event = updates.subject.value!!
        assertEquals(70L, event.currentAmount)
        assertEquals(30L, event.transactionAmount)
        assertEquals("shop", event.referral)
    }

    @Test
    fun overspendingAndUnmappedCurrenciesChangeNothing() {
        // 101 is more than the 100 held, so the decrease fails with IllegalArgumentException; gems
        // have no updater, which gives InvalidCurrencyException.
        val overspent = runCatching { decrease(Currency(Currency.Type.COINS, 101), "shop") }.exceptionOrNull()
        assertTrue(overspent is IllegalArgumentException)
        val unmapped = runCatching { decrease(Currency(Currency.Type.GEMS, 1), "shop") }.exceptionOrNull()
        assertTrue(unmapped is InvalidCurrencyException)
        // Neither failure writes the map or sends an event.
        assertEquals(mapOf(Currency.Type.COINS to 100L), stored)
        assertEquals(null, updates.subject.value)
    }
}
