/*
 * Defines the calls the container makes on its presenter and the single callback the presenter
 * makes back to the view.
 */
package com.drabenex.preguntados.classic.currencies

interface QuestionSpecialCurrencyContract {

    interface Presenter {

        fun loadCurrenciesFor(referral: QuestionSpecialCurrencyReferral)

        fun onViewDetached()
    }

    interface View {

        fun showCurrencies(currencies: List<SpecialCurrencyViewData>)
    }
}
