/*
 * Maps a question referral to the pet module's currency amount for the classic feature. It wraps
 * that amount as cookie view data for the container.
 */
package com.drabenex.preguntados.classic.currencies

import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.presentation.currency.CurrencyReferral
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView

class SpecialCurrenciesProvider(
    private val petModule: PetModule) {

    /**
     * Returns an empty list when the pet module gives null. Otherwise it returns one COOKIE entry;
     * for example, 5 becomes a single SpecialCurrencyViewData(5, COOKIE).
     */
    fun getCurrenciesFor(referral: QuestionSpecialCurrencyReferral): List<SpecialCurrencyViewData> {
        val currencies = mutableListOf<SpecialCurrencyViewData>()

        val cookies = getPetCurrency(referral)

        if (cookies != null) {
            currencies.add(SpecialCurrencyViewData(cookies, CurrencyImageView.Currency.COOKIE))
        }

        return currencies
    }

    private fun getPetCurrency(referral: QuestionSpecialCurrencyReferral): Int? {
        // With no else branch, this when must cover every referral value. The classic question
        // maps to NORMAL_QUESTION and the extra-chance question maps to EXTRA_CHANCE_QUESTION.
        return when (referral) {
            QuestionSpecialCurrencyReferral.CLASSIC_QUESTION -> petModule.getPetCurrencyFor(CurrencyReferral.NORMAL_QUESTION, Feature.CLASSIC)
            QuestionSpecialCurrencyReferral.CLASSIC_EXTRA_CHANCE_QUESTION -> petModule.getPetCurrencyFor(CurrencyReferral.EXTRA_CHANCE_QUESTION, Feature.CLASSIC)
        }
    }
}
