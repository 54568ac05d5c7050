/*
 * Creates the currencies platform view and picks the referral from a boolean creation argument:
 * when extra chance is enabled it passes the extra-chance referral, and in every other case the
 * classic one.
 */
package com.drabenex.preguntados.classic.flutter.currencies

import android.content.Context
import com.drabenex.preguntados.classic.currencies.QuestionSpecialCurrencyReferral
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class CurrenciesNativeViewFactory() : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val parameters = (args as Map<String, Any>?)
        // A missing map, a missing key or a null value all default to false, which selects
        // CLASSIC_QUESTION.
        val isExtraChanceEnabled = parameters?.get(EXTRA_CHANCE_PARAMETER) as Boolean? ?: false
        val specialCurrenciesReferral = when{
            isExtraChanceEnabled -> QuestionSpecialCurrencyReferral.CLASSIC_EXTRA_CHANCE_QUESTION
            else -> QuestionSpecialCurrencyReferral.CLASSIC_QUESTION
        }
        return CurrenciesNativeView(context, specialCurrenciesReferral)
    }

    companion object {
        private const val EXTRA_CHANCE_PARAMETER = "extra_chance"
    }
}
