package com.drabenex.preguntados.pet.presentation.currency

/**
 * Where a question's pet currency is shown (CurrencyDataService).
 */
enum class CurrencyReferral {
    NORMAL_QUESTION,
    EXTRA_CHANCE_QUESTION
}
