package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import ht.u_2

interface EconomyService {
    fun discount(price: EconomyPrice)
    /**
     * Balances come back as Long while EconomyPrice.amount is Int.
     */
    fun findAmount(type: CurrencyType): Long
    fun observeChanges(): u_2<WalletEvent>
}
