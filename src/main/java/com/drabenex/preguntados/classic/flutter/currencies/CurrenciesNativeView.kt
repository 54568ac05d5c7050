/*
 * Gives Flutter a native currencies view, built and loaded for the referral when this platform
 * view is created.
 */
package com.drabenex.preguntados.classic.flutter.currencies

import android.content.Context
import android.view.View
import com.drabenex.preguntados.classic.currencies.QuestionSpecialCurrenciesContainerView
import com.drabenex.preguntados.classic.currencies.QuestionSpecialCurrencyReferral
import io.flutter.plugin.platform.PlatformView

/**
 * The classic question's special currencies, shown natively inside the Flutter screen.
 */
class CurrenciesNativeView(context: Context, referral: QuestionSpecialCurrencyReferral) : PlatformView {

    private var currenciesView: View? = QuestionSpecialCurrenciesContainerView(context).apply {
        loadCurrenciesFor(referral)
    }

    /**
     * The !! throws NullPointerException if the view is asked for after dispose.
     */
    override fun getView(): View = currenciesView!!

    override fun dispose() {
        // Dropping the reference lets the view be collected.
        currenciesView = null
    }
}
