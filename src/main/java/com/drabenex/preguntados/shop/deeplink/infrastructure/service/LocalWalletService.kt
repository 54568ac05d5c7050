/*
 * Credits wallet currencies from deeplink parameters. For each currency type, a parameter keyed by
 * that type's lowercased name supplies the amount, which is parsed as a Long and passed to
 * Wallet.increaseCurrency with fixed referral data. Types without a matching key are skipped.
 */
package com.drabenex.preguntados.shop.deeplink.infrastructure.service

import com.drabenex.preguntados.shop.deeplink.domain.service.WalletService
import com.drabenex.preguntados.wallet.Wallet
import java.util.Locale

class LocalWalletService(
    private val wallet: Wallet
) : WalletService {

    override fun credit(productId: String, parameters: Map<String, String>) {
        Wallet.CurrencyType.entries
            .forEach { type ->
                creditMatchingCurrency(parameters, type)
            }
    }

    // Credits the amount whose key is the lowercase currency type name, if present
    private fun creditMatchingCurrency(parameters: Map<String, String>, type: Wallet.CurrencyType) {
        // Locale.US keeps the lowercasing independent of the device locale, and at most one entry
        // can match because map keys are unique.
        parameters
            .entries
            .find { it.key == type.toString().lowercase(Locale.US) }
            ?.let { creditCurrency(type, it) }
    }

    private fun creditCurrency(
        type: Wallet.CurrencyType,
        entry: Map.Entry<String, String>
    ) {
        // A value that is not a valid Long throws NumberFormatException out of credit, after any
        // earlier types have already been credited.
        val currencyInfo = Wallet.CurrencyInfo(type, entry.value.toLong())
        val referralData = createReferralData()
        Wallet.increaseCurrency(currencyInfo, referralData)
    }

    private fun createReferralData(): Wallet.IncreaseReferralData =
        Wallet.IncreaseReferralData(
            "product_purchased",
            "undefined",
            false
        )
}
