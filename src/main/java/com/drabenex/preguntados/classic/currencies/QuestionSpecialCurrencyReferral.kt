package com.drabenex.preguntados.classic.currencies

/**
 * Where a classic question shows its special currencies: a plain question or an extra chance one.
 */
enum class QuestionSpecialCurrencyReferral {
    CLASSIC_QUESTION,
    CLASSIC_EXTRA_CHANCE_QUESTION
}
