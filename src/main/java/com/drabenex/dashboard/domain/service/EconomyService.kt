package com.drabenex.dashboard.domain.service

import com.drabenex.dashboard.domain.model.Currency
import ht.d0_2

interface EconomyService {
    /**
     * Credits amount of the currency; type is passed through as a string label.
     */
    fun credit(currency: Currency, amount: Int, type: String)
    fun hasLives(): d0_2<Boolean>
}
