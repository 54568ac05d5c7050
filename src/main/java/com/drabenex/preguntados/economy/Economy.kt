/*
 * Gives callers a single object for the economy that works with plain string-and-number holders
 * instead of the domain Currency model. init must run first: it sets up EconomyFactory.INSTANCE
 * and caches the actions and update stream in lateinit fields, which throw if read earlier. Each
 * call converts its input to a Currency or type, runs the matching action, and maps any result
 * back to CurrencyData.
 */
package com.drabenex.preguntados.economy

import android.content.Context
import com.drabenex.preguntados.economy.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.economy.domain.actions.FindCurrency
import com.drabenex.preguntados.economy.domain.actions.IncreaseCurrency
import com.drabenex.preguntados.economy.domain.actions.UpdateCurrency
import com.drabenex.preguntados.economy.domain.model.Currency
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent
import com.drabenex.preguntados.economy.infrastructure.EconomyFactory
import com.drabenex.preguntados.rxextensions.ExceptionLogger
import io.reactivex.Observable

object Economy {

    private lateinit var findCurrencyAction: FindCurrency
    private lateinit var increaseCurrencyAction: IncreaseCurrency
    private lateinit var updateCurrencyAction: UpdateCurrency
    private lateinit var decreaseCurrencyAction: DecreaseCurrency
    private lateinit var economyUpdatesObservable: Observable<EconomyEvent>

    @JvmStatic
    fun init(context: Context, userProvider: () -> Long) {
        EconomyFactory.INSTANCE.initialize(context, userProvider)
        findCurrencyAction = EconomyFactory.INSTANCE.createFindCurrency()
        increaseCurrencyAction = EconomyFactory.INSTANCE.createIncreaseCurrency()
        updateCurrencyAction = EconomyFactory.INSTANCE.createUpdateCurrency()
        decreaseCurrencyAction = EconomyFactory.INSTANCE.createDecreaseCurrency()
        economyUpdatesObservable = EconomyFactory.INSTANCE.createObserveEconomyUpdates()
    }

    @JvmStatic
    fun findCurrency(data: TypeData) = findCurrencyAction(data.toCurrencyType()).toCurrencyData()

    @JvmStatic
    fun increaseCurrency(data: CurrencyData, referral: String) {
        data.toCurrency()?.run {
            increaseCurrencyAction(this, referral)
        }
    }

    @JvmStatic
    fun updateCurrency(data: CurrencyData, referral: String) {
        data.toCurrency()?.run {
            updateCurrencyAction(this, referral)
        }
    }

    @JvmStatic
    fun decreaseCurrency(data: CurrencyData, referral: String) {
        data.toCurrency()?.run {
            decreaseCurrencyAction(this, referral)
        }
    }

    @JvmStatic
    fun observe() = economyUpdatesObservable

    @JvmStatic
    fun observe(currencyType: String) = economyUpdatesObservable
        .filter { it.currencyType == TypeData(currencyType).toCurrencyType() }

    data class CurrencyData(val type: String, val amount: Long) {
        /**
         * Yields null for an unknown type name or a negative amount, e.g. CurrencyData("coins",
         * -1) fails Currency's require check.
         */
        fun toCurrency() = try {
            Currency.Type.from(type)(amount)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }
    }

    data class TypeData(val currencyType: String) {
        fun toCurrencyType() = Currency.Type.from(currencyType)
    }

}

/**
 * Uses the enum name, which Currency.Type.from accepts back.
 */
private fun Currency.toCurrencyData() = Economy.CurrencyData(type.name, amount)
