/*
 * Maps a question kind and a feature to a cookie amount: one when the matching food check passes,
 * otherwise null.
 */
package com.drabenex.preguntados.pet.presentation.service

import com.drabenex.preguntados.pet.core.action.question.CurrentQuestionGivesFood
import com.drabenex.preguntados.pet.core.action.question.LastQuestionGivesFood
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.presentation.currency.CurrencyReferral

internal class CurrencyDataService(
    private val currentQuestionGivesFood: CurrentQuestionGivesFood,
    private val lastQuestionGivesFood: LastQuestionGivesFood
) {

    private fun toCurrencyAmount(function: () -> Boolean): Int? {
        return if (function()) ONE_COOKIE else null
    }

    /**
     * Normal questions use only the current question check; extra chance questions pass if either
     * the current or the last question check passes.
     */
    fun getCurrencyDataFor(referral: CurrencyReferral, feature: Feature): Int? {
        return when (referral) {
            CurrencyReferral.NORMAL_QUESTION -> toCurrencyAmount { currentQuestionGivesFood.isCurrentQuestionGivingFood(feature) }
            CurrencyReferral.EXTRA_CHANCE_QUESTION -> toCurrencyAmount {
                lastQuestionGivesFood.isAnyQuestionGivingFood(feature)
            }
        }
    }

    private fun CurrentQuestionGivesFood.isCurrentQuestionGivingFood(feature: Feature): Boolean {
        return this(CurrentQuestionGivesFood.ActionData(feature))
    }

    /**
     * Extension on the last check that first tries the current check from the enclosing class;
     * because || stops early, the last check runs only when the current one is false.
     */
    private fun LastQuestionGivesFood.isAnyQuestionGivingFood(feature: Feature): Boolean {
        return currentQuestionGivesFood.isCurrentQuestionGivingFood(feature) || this(
            LastQuestionGivesFood.ActionData(
                feature
            )
        )
    }

    private companion object {
        @Deprecated("Fixed amount of one cookie per question")
        const val ONE_COOKIE = 1
    }
}
