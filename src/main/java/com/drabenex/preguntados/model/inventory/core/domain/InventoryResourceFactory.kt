package com.drabenex.preguntados.model.inventory.core.domain

import com.drabenex.preguntados.economy.core.domain.model.Credits

object InventoryResourceFactory {

    /**
     * Credits are stored under type "CREDITS", with their balance as the amount.
     */
    fun forCredits(amount: Credits) = InventoryResource("CREDITS", amount.balance)

    /**
     * Coins keep the raw count under type "COINS".
     */
    fun forCoins(coins: Int) = InventoryResource("COINS", coins)

    /**
     * One free second chance, under the inventory's "free_second_chances" key in the same upper
     * case as COINS and CREDITS.
     */
    fun forFreeSecondChance() = InventoryResource("FREE_SECOND_CHANCES", 1)
}
