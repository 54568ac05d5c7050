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
}
