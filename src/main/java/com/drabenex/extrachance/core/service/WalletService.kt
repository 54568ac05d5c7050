package com.drabenex.extrachance.core.service

import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits

import ht.b_2

interface WalletService {

    /**
     * Takes typed amounts, while ExtraChanceInventoryService takes raw Long values.
     */
    fun consumeCoins(coins: Coins): b_2
    fun consumeCredits(credits: Credits): b_2

}
