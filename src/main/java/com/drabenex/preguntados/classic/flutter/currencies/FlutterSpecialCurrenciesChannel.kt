/*
 * Answers Flutter method calls about special currencies for classic questions. setupMethods must
 * be called with an engine to register the handler on a named channel. Each supported call maps to
 * a referral, asks SpecialCurrenciesProvider for its currencies and replies with a map holding a
 * list of type and amount entries. Unknown method names get notImplemented.
 */
package com.drabenex.preguntados.classic.flutter.currencies

import android.util.Log
import com.drabenex.preguntados.classic.currencies.QuestionSpecialCurrencyReferral
import com.drabenex.preguntados.classic.currencies.SpecialCurrenciesProvider
import com.drabenex.preguntados.pet.PetModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterSpecialCurrenciesChannel {

    /**
     * Each entry holds the currency type's name and its quantity, for example type with a name and
     * amount 3. A new provider is created on every call.
     */
    fun currenciesForExtraChance(): List<Map<String, Any>> =
        SpecialCurrenciesProvider(PetModule).getCurrenciesFor(QuestionSpecialCurrencyReferral.CLASSIC_EXTRA_CHANCE_QUESTION).map {
            mapOf(
                "type" to it.currencyType.name,
                "amount" to it.quantity
            )
        }
    fun currenciesForClassic(): List<Map<String, Any>> =
        SpecialCurrenciesProvider(PetModule).getCurrenciesFor(QuestionSpecialCurrencyReferral.CLASSIC_QUESTION).map {
            mapOf(
                "type" to it.currencyType.name,
                "amount" to it.quantity
            )
        }

    fun replyWithClassicCurrencies(result: MethodChannel.Result) {
        // The list is nested under the key currencies rather than sent bare.
        result.success(
            mapOf("currencies" to currenciesForClassic())
        )
    }

    fun replyWithExtraChanceCurrencies(result: MethodChannel.Result) {
        result.success(
            mapOf("currencies" to currenciesForExtraChance())
        )
    }

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            SPECIAL_CURRENCIES_CHANNEL
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            Log.d("classic special currencies channel:", call.method)
            when (call.method) {
                "getClassic" -> replyWithClassicCurrencies(result)
                "getClassicExtraChance" -> replyWithExtraChanceCurrencies(result)
                else -> result.notImplemented()
            }
        }
    }

    companion object {

        /**
         * The Dart side must use this exact channel name for its calls to reach the handler.
         */
        private const val SPECIAL_CURRENCIES_CHANNEL =
            "com.drabenex.preguntados.flutter_module/classic/special_currencies"

    }

}
