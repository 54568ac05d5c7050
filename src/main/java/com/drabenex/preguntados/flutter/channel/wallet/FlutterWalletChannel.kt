/*
 * Lets Flutter read and change the player's currency balances through a WalletService.
 * "decreaseCurrency" and "increaseCurrency" forward a change and reply with null,
 * "getCurrencyAmount" replies with the balance, and any other name gets notImplemented. All
 * arguments arrive as a map of strings, and numbers and booleans are parsed here before the
 * service sees them. Service calls run synchronously on the thread that delivered the channel
 * call.
 */
package com.drabenex.preguntados.flutter.channel.wallet

import com.drabenex.preguntados.flutter.channel.wallet.service.WalletService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterWalletChannel(private val walletService: WalletService) {

    fun setupMethods(flutterEngine: FlutterEngine) {
        // A named reference to this instance, handed to the companion's dispatcher.
        val channel = this
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            WALLET_CHANNEL
        ).setMethodCallHandler { methodCall, result ->
            handleMethodCall(
                channel,
                methodCall,
                result
            )
        }
    }

    fun decreaseCurrency(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as? Map<String, String>
        args?.apply {
            // Every key must be present with a string value. A missing key fails the non-null cast
            // and throws, so the service is never called.
            val currencyType = args[CURRENCY_TYPE] as String
            val amount = args[AMOUNT] as String
            val gameplay = args[GAME_PLAY] as String
            val decreaseCurrencyReason = args[DECREASE_CURRENCY_REASON] as String

            // amount is parsed with toLong(), so a non-numeric string such as "10a" throws
            // NumberFormatException before any change is made.
            walletService.decreaseCurrency(
                amount = amount.toLong(),
                currencyType = currencyType,
                gamePlay = gameplay,
                decreaseCurrencyReason = decreaseCurrencyReason
            )
            // Sent only after the service call returns, and it carries no data.
            result.success(null)
        }
    }

    fun increaseCurrency(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as? Map<String, String>
        args?.apply {
            val currencyType = args[CURRENCY_TYPE] as String
            val amount = args[AMOUNT] as String
            val gameplay = args[GAME_PLAY] as String
            val increaseCurrencyReason = args[INCREASE_CURRENCY_REASON] as String
            // Read as text and later parsed with toBoolean(): only "true", in any letter case,
            // gives true, so "yes" gives false.
            val isPaidPurchase = args[IS_PAID_PURCHASE] as String

            walletService.increaseCurrency(
                amount = amount.toLong(),
                currencyType = currencyType,
                gamePlay = gameplay,
                increaseCurrencyReason = increaseCurrencyReason,
                isPaidPurchase = isPaidPurchase.toBoolean()
            )
            result.success(null)
        }
    }

    fun getCurrencyAmount(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as? Map<String, String>
        // The balance from the service is converted with toInt() before the reply.
        args?.get(CURRENCY_TYPE)?.let { currencyType ->
            result.success(walletService.getCurrency(currencyType).toInt())
        }
    }

    companion object {
        private const val WALLET_CHANNEL = "com.drabenex.preguntados.flutter_module/wallet"

        private const val CURRENCY_TYPE = "currencyType"
        private const val AMOUNT = "amount"
        private const val GAME_PLAY = "gamePlay"
        private const val DECREASE_CURRENCY_REASON = "decreaseCurrencyReason"
        private const val INCREASE_CURRENCY_REASON = "increaseCurrencyReason"
        /**
         * Dart sends the paid flag under "isPaid", not under the constant's longer name.
         */
        private const val IS_PAID_PURCHASE = "isPaid"


        private fun handleMethodCall(
            channel: FlutterWalletChannel,
            methodCall: MethodCall,
            result: MethodChannel.Result
        ) {
            // Method names are matched exactly, and each one maps to the public handler of the
            // same name.
            when (methodCall.method) {
                "decreaseCurrency" -> channel.decreaseCurrency(methodCall, result)
                "getCurrencyAmount" -> channel.getCurrencyAmount(methodCall, result)
                "increaseCurrency" -> channel.increaseCurrency(methodCall, result)
                else -> result.notImplemented()
            }
        }
    }
}
