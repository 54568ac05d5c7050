/*
 * Acts as a single global entry point to the currency economy: callers pass plain string-and-long
 * data, which is turned into domain currency objects and handed to actions built by
 * EconomyFactory. init must run first, because it sets up the factory and assigns every lateinit
 * action and the update stream; calling anything else earlier throws
 * UninitializedPropertyAccessException. The decrease, increase and update calls convert data to
 * Currency and skip the action when conversion fails. findCurrency converts the result back.
 * observe shares one event stream, optionally filtered by type.
 */
package com.drabenex.preguntados.economyv2

import android.content.Context

import com.drabenex.preguntados.economyv2.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.economyv2.domain.actions.FindCurrency
import com.drabenex.preguntados.economyv2.domain.actions.IncreaseCurrency
import com.drabenex.preguntados.economyv2.domain.actions.UpdateCurrency
import com.drabenex.preguntados.economyv2.domain.model.Currency
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent
import com.drabenex.preguntados.economyv2.infrastructure.EconomyFactory
import com.drabenex.preguntados.rxextensions.ExceptionLogger

import io.reactivex.Observable


object Economy {

    private lateinit var findCurrencyAction: FindCurrency
    private lateinit var increaseCurrencyAction: IncreaseCurrency
    private lateinit var updateCurrencyAction: UpdateCurrency
    private lateinit var decreaseCurrencyAction: DecreaseCurrency
    private lateinit var economyUpdatesObservable: Observable<EconomyEvent>

    @JvmStatic
    fun decreaseCurrency(data: CurrencyData, referral: String) {
        // A null from toCurrency means the failure was already logged; the action is then skipped
        // and the caller gets no error.
        data
            .toCurrency()
            ?.let {
                decreaseCurrencyAction.invoke(it, referral)
            }
    }

    @JvmStatic
    fun findCurrency(data: TypeData): CurrencyData {
        return findCurrencyAction
            .invoke(data.toCurrencyType())
            .toCurrencyData()
    }

    @JvmStatic
    fun increaseCurrency(data: CurrencyData, referral: String) {
        data
            .toCurrency()
            ?.let {
                increaseCurrencyAction.invoke(it, referral)
            }
    }

    @JvmStatic
    fun init(context: Context, userProvider: Function0<Long>) {
        // The factory is initialized before the create calls below, which rely on it.
        EconomyFactory.INSTANCE.initialize(context, userProvider)

        findCurrencyAction = EconomyFactory.INSTANCE.createFindCurrency()
        increaseCurrencyAction = EconomyFactory.INSTANCE.createIncreaseCurrency()
        updateCurrencyAction = EconomyFactory.INSTANCE.createUpdateCurrency()
        decreaseCurrencyAction = EconomyFactory.INSTANCE.createDecreaseCurrency()
        economyUpdatesObservable = EconomyFactory.INSTANCE.createObserveEconomyUpdates()
    }

    @JvmStatic
    fun observe(): Observable<EconomyEvent> {
        return economyUpdatesObservable
    }

    @JvmStatic
    fun updateCurrency(data: CurrencyData, referral: String) {
        data
            .toCurrency()
            ?.let {
                updateCurrencyAction.invoke(it, referral)
            }
    }

    @JvmStatic
    fun observe(currencyType: String): Observable<EconomyEvent> {
        // The type string is resolved again for each event, and events of other types are dropped.
        return observe()
            .filter { it.currencyType == TypeData(currencyType).toCurrencyType() }
    }

    data class TypeData(val currencyType: String) {

        fun toCurrencyType(): Currency.Type {
            return Currency.Type.from(currencyType)
        }
    }

    data class CurrencyData(val type: String, val amount: Long) {

        fun toCurrency(): Currency? {
            // Any exception from resolving the type or building the amount is logged and turned
            // into null.
            return try {
                Currency.Type.from(type).invoke(amount)
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }
        }
    }
}

/**
 * Gives findCurrency its string-and-long result, taking the type's name.
 */
private fun Currency.toCurrencyData(): Economy.CurrencyData {
    return Economy.CurrencyData(type.name, amount)
}
