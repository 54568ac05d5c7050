/*
 * Turns string-keyed currency requests into wallet operations; every public entry runs
 * normalizeCurrencyType first, then reads a balance, credits or debits. Reads and credits use
 * type-level calls on Wallet, while debits go through the injected wallet instance, so only
 * decreaseCurrency uses the constructor argument.
 */
package com.drabenex.preguntados.flutter.channel.wallet.service

import com.drabenex.preguntados.wallet.Wallet
import java.util.Locale

class WalletService(private val wallet: Wallet) {

    /**
     * Case does not matter: "right_answers" is normalized to "RIGHT_ANSWER" before the lookup.
     */
    fun getCurrency(currencyType: String): Long {
        val normalizedCurrencyType = normalizeCurrencyType(currencyType)
        return getCurrencyAmount(normalizedCurrencyType)
    }

    fun getCurrencyAmount(normalizedCurrencyType: String) =
        Wallet.findCurrency(Wallet.TypeData(normalizedCurrencyType)).toCurrency().amount

    fun increaseCurrency(
        currencyType: String,
        amount: Long,
        gamePlay: String,
        increaseCurrencyReason: String,
        isPaidPurchase: Boolean
    ) {
        val normalizedCurrencyType = normalizeCurrencyType(currencyType)
        // valueOf needs the normalized string to equal a CurrencyType constant name exactly, so
        // lowercase or plural input works only because of the step above.
        val currencyInfo = Wallet.CurrencyInfo(Wallet.CurrencyType.valueOf(normalizedCurrencyType), amount)
        val increaseReferralData = Wallet.IncreaseReferralData(gamePlay, increaseCurrencyReason, isPaidPurchase)

        Wallet.increaseCurrency(currencyInfo, increaseReferralData)
    }

    fun decreaseCurrency(
        currencyType: String,
        amount: Long,
        gamePlay: String,
        decreaseCurrencyReason: String
    ) {
        val normalizedCurrencyType = normalizeCurrencyType(currencyType)
        val currencyInfo = Wallet.CurrencyInfo(Wallet.CurrencyType.valueOf(normalizedCurrencyType), amount)
        val decreaseReferralData = Wallet.DecreaseReferralData(gamePlay, decreaseCurrencyReason)

        wallet.decreaseCurrency(currencyInfo, decreaseReferralData)
    }

    // Maps the incoming type to the currency enum name; the plural "RIGHT_ANSWERS" becomes "RIGHT_ANSWER".
    fun normalizeCurrencyType(currencyType: String): String {
        // Locale.US keeps uppercasing the same whatever the default locale is.
        val currencyTypeUpperCase = currencyType.uppercase(Locale.US)
        return if (currencyTypeUpperCase == "RIGHT_ANSWERS")
            "RIGHT_ANSWER" else
            currencyTypeUpperCase
    }
}
