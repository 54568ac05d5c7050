package com.drabenex.extrachance.core.service

import ht.b_2

interface ExtraChanceInventoryService {

    /**
     * Takes raw Long amounts, while WalletService takes Coins and Credits.
     */
    fun consumeCoins(value: Long): b_2
    fun consumeCredits(value: Long): b_2

}
