/*
 * Credits currency amounts tagged by a type string, and asynchronously reports whether lives
 * remain.
 */
package com.drabenex.dashboard.domain.service

import com.drabenex.dashboard.domain.model.Currency
import io.reactivex.rxjava3.core.Single

interface EconomyService {
    fun credit(currency: Currency, amount: Int, type: String)
    fun hasLives(): Single<Boolean>
}
