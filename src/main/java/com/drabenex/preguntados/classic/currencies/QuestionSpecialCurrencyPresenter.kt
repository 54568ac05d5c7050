/*
 * Gets the currencies for a referral from SpecialCurrenciesProvider and passes them to the view.
 * The view is held weakly, so a detached view is not kept alive by this presenter.
 */
package com.drabenex.preguntados.classic.currencies

import com.drabenex.preguntados.pet.PetModule

import java.lang.ref.WeakReference

class QuestionSpecialCurrencyPresenter(view: QuestionSpecialCurrencyContract.View,
                                       petModule: PetModule) : QuestionSpecialCurrencyContract.Presenter {

    private val currencyProvider = SpecialCurrenciesProvider(petModule)
    private var viewWeakReference: WeakReference<QuestionSpecialCurrencyContract.View> = WeakReference(view)

    override fun loadCurrenciesFor(referral: QuestionSpecialCurrencyReferral) {
        // The safe call skips the argument as well, so the provider is not queried once the view
        // is cleared or collected.
        getView()?.showCurrencies(currencyProvider.getCurrenciesFor(referral))
    }

    override fun onViewDetached() {
        viewWeakReference.clear()
    }

    private fun getView(): QuestionSpecialCurrencyContract.View? {
        return viewWeakReference.get()
    }

}
