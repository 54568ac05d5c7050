package com.drabenex.preguntados.secondchance.v2.core.domain.action

import com.annimon.stream.Optional
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.domain.services.AppConfigRepository
import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO
import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.economy.coins.Coins
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService
import com.drabenex.preguntados.economy.coins.CoinsRepository
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import com.drabenex.preguntados.secondchance.v2.core.domain.exception.NotEnoughFreeSecondChancesException
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumeFreeSecondChanceTest {

    /**
     * Records each consumed resource in order. getUserInventory never emits, so any path that
     * waited on it would never finish.
     */
    private class Inventory : InventoryService {
        val consumed = mutableListOf<InventoryResource>()
        /**
         * The inventory and config use RxJava 3 types while the second-chance store uses
         * io.reactivex ones, as their interfaces require.
         */
        override fun getUserInventory(): io.reactivex.rxjava3.core.Single<UserInventoryDTO> =
            io.reactivex.rxjava3.core.Single.never()
        override fun consume(resource: InventoryResource): io.reactivex.rxjava3.core.Completable =
            io.reactivex.rxjava3.core.Completable.fromAction { consumed.add(resource) }
    }

    private class Chances(var stored: FreeSecondChance) : SecondChanceRepository {
        override fun put(secondChances: FreeSecondChance): Completable = Completable.fromAction { stored = secondChances }
        /**
         * get reads stored at subscription time, so a test can change stored between two runs, as
         * the video test does.
         */
        override fun get(): Single<FreeSecondChance> = Single.fromCallable { stored }
    }

    /**
     * A null balance makes find return an empty Optional; the video test keeps it null to show no
     * coins are ever written.
     */
    private class Wallet(var coins: Coins?) : CoinsRepository {
        override fun find(): Optional<Coins> = Optional.ofNullable(coins)
        override fun put(coins: Coins) { this.coins = coins }
    }

    private class Tracker : CoinsAnalyticsService {
        val spent = mutableListOf<Pair<Long, String>>()
        override fun updateUserCoinsBalance(coins: Coins) {}
        /**
         * Keeps each spend as an amount and source pair; balance updates and earnings are ignored.
         */
        override fun trackSpent(amount: Long, source: String) { spent.add(amount to source) }
        override fun trackEarned(amount: Long, source: String) {}
    }

    /**
     * Parses a minimal config JSON in which second_chance_price 30 is the coin price the tests
     * expect to be consumed; the other keys are left empty.
     */
    private val config = AppConfigRepository {
        io.reactivex.rxjava3.core.Single.just(
            PreguntadosAppConfig(0, Gson().fromJson(
                "{\"gacha_config\":{},\"available_languages\":[],\"features\":[],\"lives\":{},\"power_ups\":[]," +
                    "\"second_chance_price\":30}", PreguntadosAppConfigDTO::class.java)))
    }
    private val inventory = Inventory()
    private val chances = Chances(FreeSecondChance(2))
    private val tracker = Tracker()

    private fun consume(wallet: Wallet, type: FreeConsumeType) =
        ConsumeFreeSecondChance(chances, inventory, wallet, config, tracker).invoke(type).test()

    @Test
    fun `paying with coins spends the configured price and a free second chance`() {
        val wallet = Wallet(Coins(100))

        consume(wallet, FreeConsumeType.COIN).assertComplete()

        // List equality also checks order: the coins are consumed before the free second chance.
        assertEquals(listOf(InventoryResource("COINS", 30), InventoryResource("FREE_SECOND_CHANCES", 1)), inventory.consumed)
        // 100 coins minus the price of 30 leaves 70.
        assertEquals(70L, wallet.coins!!.quantity)
        assertEquals(listOf(30L to "second_chance_pro"), tracker.spent)
        assertEquals(FreeSecondChance(1), chances.stored)
    }

    @Test
    fun `too few coins fail the purchase and keep the balance and the free second chances`() {
        // 20 coins is below the price of 30, so the purchase must fail before anything is spent or
        // saved.
        val wallet = Wallet(Coins(20))

        consume(wallet, FreeConsumeType.COIN).assertError(NotEnoughCoinsException::class.java)

        assertEquals(20L, wallet.coins!!.quantity)
        assertEquals(emptyList<Pair<Long, String>>(), tracker.spent)
        assertEquals(FreeSecondChance(2), chances.stored)
    }

    @Test
    fun `a video spends no coins, and with no free second chance left nothing is saved`() {
        val wallet = Wallet(null)

        // The video path consumes only the free second chance from the inventory and still stores
        // one fewer, going from 2 to 1.
        consume(wallet, FreeConsumeType.VIDEO).assertComplete()
        assertEquals(listOf(InventoryResource("FREE_SECOND_CHANCES", 1)), inventory.consumed)
        assertEquals(FreeSecondChance(1), chances.stored)

        // Setting the store straight to zero reaches the empty case without another consume.
        chances.stored = FreeSecondChance(0)
        consume(wallet, FreeConsumeType.VIDEO).assertError(NotEnoughFreeSecondChancesException::class.java)
        assertEquals(FreeSecondChance(0), chances.stored)
        // Neither video consume wrote a coin balance, so the wallet is still null.
        assertEquals(null, wallet.coins)
    }
}
