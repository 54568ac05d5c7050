/*
 * Builds a presenter for the given view and passes it the PetModule object.
 */
package com.drabenex.preguntados.classic.currencies

import com.drabenex.preguntados.pet.PetModule

object QuestionSpecialCurrencyPresenterFactory {

    fun create(view: QuestionSpecialCurrencyContract.View): QuestionSpecialCurrencyContract.Presenter {
        return QuestionSpecialCurrencyPresenter(view, PetModule)
    }
}
