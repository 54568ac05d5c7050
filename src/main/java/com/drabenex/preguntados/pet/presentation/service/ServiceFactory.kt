/*
 * Builds a CurrencyDataService from the two food-question checks that Factory provides for the
 * caller's context, obtained again on each call.
 */
package com.drabenex.preguntados.pet.presentation.service

import android.content.Context
import com.drabenex.preguntados.pet.infrastructure.Factory

internal object ServiceFactory {

    fun createCurrencyDataService(context: Context): CurrencyDataService =
        CurrencyDataService(
            Factory.createCurrentQuestionGivesFood(context),
            Factory.createLastQuestionGivesFood(context)
        )
}
