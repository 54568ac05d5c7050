/*
 * Checks two read actions over hand-written repository fakes that return whatever they were built
 * with, so passing null models an empty store and writes do nothing. GetCoinBalance turns the
 * coins repository's Optional into one emitted balance. GetExtraChanceCosts turns the stored extra
 * chance's cost list into one costs value that answers per currency.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.annimon.stream.Optional
import com.drabenex.preguntados.economy.coins.Coins
import com.drabenex.preguntados.economy.coins.CoinsRepository
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import io.reactivex.Completable
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The extra chance reads the player's coin balance and the costs of the stored extra chance.
 */
class ExtraChanceBalanceAndCostsTest {

    /**
     * Coins fake whose find wraps the given value, so null gives an empty Optional; put discards
     * its argument.
     */
    private class CoinsIn(private val stored: Coins?) : CoinsRepository {
        override fun find(): Optional<Coins> = Optional.ofNullable(stored)
        override fun put(coins: Coins) = Unit
    }

    /**
     * Extra-chance fake that emits the given extra chance, or completes empty for null; it keeps
     * no state between calls.
     */
    private class StoredExtraChance(private val extraChance: ExtraChance?) : ExtraChanceRepository {
        override fun get(): Maybe<ExtraChance> = if (extraChance == null) Maybe.empty() else Maybe.just(extraChance)
        override fun put(extraChance: ExtraChance): Completable = Completable.complete()
        override fun clean() = Unit
    }

    @Test
    fun theCoinBalanceIsTheStoredOneOrZeroWhenNoneIsStored() {
        val stored = Coins(120)
        GetCoinBalance(CoinsIn(stored)).invoke().test().assertValue(stored).assertComplete()

        // With nothing stored, the balance still emits one value instead of completing empty, and
        // its quantity is 0, compared as a Long.
        val values = GetCoinBalance(CoinsIn(null)).invoke().test().assertComplete().values()
        assertEquals(listOf(0L), values.map { it.quantity })
    }

    @Test
    fun theCostsOfTheStoredExtraChanceArePricedPerCurrencyAndNoneWithoutOne() {
        val question = ExtraChanceQuestion(7, QuestionCategory.SPORTS, "?", listOf("a", "b"), 1)
        // Two costs in different currencies, 30 coins and 2 credits, so each currency's lookup can
        // be told apart.
        val extraChance = ExtraChance(
            1, question, listOf(ExtraChanceCost(CurrencyType.COINS, 30), ExtraChanceCost(CurrencyType.CREDITS, 2))
        )

        // Both costs come out together as a single value, whose costIn answers 30 for coins and 2
        // for credits.
        val costs = GetExtraChanceCosts(StoredExtraChance(extraChance)).invoke().test().assertComplete().values()
        assertEquals(1, costs.size)
        assertEquals(30, costs[0].costIn(CurrencyType.COINS))
        assertEquals(2, costs[0].costIn(CurrencyType.CREDITS))

        // With no stored extra chance, the costs complete with no value and no error.
        GetExtraChanceCosts(StoredExtraChance(null)).invoke().test().assertNoValues().assertComplete()
    }
}
