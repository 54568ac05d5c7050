/*
 * A static entry point that turns the app's plain data classes into domain Currency values and
 * referral events. These data classes carry currency types as strings or enums, amounts, and
 * referral fields. The converted values go to the action objects that WalletFactory builds in
 * init, and every action and the update stream are lateinit. Any call before init therefore throws
 * UninitializedPropertyAccessException. observe(currencyType) narrows the one shared update stream
 * to a single currency type.
 */
package com.drabenex.preguntados.wallet

import android.content.Context
import com.drabenex.preguntados.wallet.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.wallet.domain.actions.FindCurrency
import com.drabenex.preguntados.wallet.domain.actions.IncreaseCurrency
import com.drabenex.preguntados.wallet.domain.actions.UpdateCurrency
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.DecreaseReferral
import com.drabenex.preguntados.wallet.domain.notifier.event.Referral
import com.drabenex.preguntados.wallet.domain.notifier.event.ReferralEmpty
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.infrastructure.economy.WalletFactory
import io.reactivex.rxjava3.core.Observable

/**
 * The app's entry to the wallet: init must run before any other call.
 */
object Wallet {

    private lateinit var findCurrencyAction: FindCurrency
    private lateinit var increaseCurrencyAction: IncreaseCurrency
    private lateinit var updateCurrencyAction: UpdateCurrency
    private lateinit var decreaseCurrencyAction: DecreaseCurrency
    private lateinit var walletUpdates: Observable<WalletEvent>

    @JvmStatic
    fun init(context: Context) {
        // The factory is initialised with the context before any create call, since every action
        // below comes from it; calling init again replaces each action and the stream with new
        // ones.
        WalletFactory.initialize(context)
        findCurrencyAction = WalletFactory.createFindCurrency()
        increaseCurrencyAction = WalletFactory.createIncreaseCurrency()
        updateCurrencyAction = WalletFactory.createUpdateCurrency()
        decreaseCurrencyAction = WalletFactory.createDecreaseCurrency()
        walletUpdates = WalletFactory.createObserveWalletUpdates()
    }

    /**
     * The type string is parsed by Currency.Type.from, so case is ignored ("coins" finds COINS)
     * and an unknown name throws InvalidCurrencyException.
     */
    @JvmStatic
    fun findCurrency(data: TypeData): CurrencyData =
        findCurrencyAction(data.toCurrencyType()).toCurrencyData()

    /**
     * The plain string referral is wrapped with ReferralEmpty.create here. decreaseCurrency and
     * updateCurrency hand their string to the action unchanged.
     */
    @JvmStatic
    fun increaseCurrency(data: CurrencyData, referral: String) {
        increaseCurrencyAction(data.toCurrency(), ReferralEmpty.create(referral))
    }

    /**
     * The enum type is converted by its name, and the three referral fields become a Referral in
     * the order gamePlay, actionToTrack, isPaid.
     */
    @JvmStatic
    fun increaseCurrency(info: CurrencyInfo, referral: IncreaseReferralData) {
        increaseCurrencyAction(info.toCurrency(), Referral(referral.gamePlay, referral.actionToTrack, referral.isPaid))
    }

    @JvmStatic
    fun decreaseCurrency(data: CurrencyData, referral: String) {
        decreaseCurrencyAction(data.toCurrency(), referral)
    }

    @JvmStatic
    fun decreaseCurrency(info: CurrencyInfo, referral: DecreaseReferralData) {
        decreaseCurrencyAction(info.toCurrency(), DecreaseReferral(referral.gamePlay, referral.trigger))
    }

    @JvmStatic
    fun updateCurrency(data: CurrencyData, referral: String) {
        updateCurrencyAction(data.toCurrency(), referral)
    }

    @JvmStatic
    fun observe(): Observable<WalletEvent> = walletUpdates

    /**
     * The string is parsed before the filter is built, so an invalid type throws at this call and
     * not inside the stream. An event passes only when its currencyType equals the parsed type.
     */
    @JvmStatic
    fun observe(currencyType: String): Observable<WalletEvent> {
        val type = TypeData(currencyType).toCurrencyType()
        return observe().filter { it.currencyType == type }
    }

    /**
     * Matched to Currency.Type by name in CurrencyInfo.toCurrency, so each constant here needs a
     * namesake there or valueOf throws.
     */
    enum class CurrencyType { COINS, CREDITS, GEMS, LIVES, RIGHT_ANSWER }

    data class TypeData(val currencyType: String) {
        fun toCurrencyType(): Currency.Type = Currency.Type.from(currencyType)
    }

    /**
     * toCurrency rejects a negative amount: amount -5 reaches Currency's init, which throws
     * IllegalArgumentException.
     */
    data class CurrencyData(val type: String, val amount: Long) {
        fun toCurrency(): Currency = Currency.Type.from(type)(amount)
    }

    data class CurrencyInfo(val type: CurrencyType, val amount: Long) {
        fun toCurrency(): Currency = Currency.Type.valueOf(type.name)(amount)
    }

    data class IncreaseReferralData(val gamePlay: String, val actionToTrack: String, val isPaid: Boolean)

    data class DecreaseReferralData(val gamePlay: String, val trigger: String)
}
