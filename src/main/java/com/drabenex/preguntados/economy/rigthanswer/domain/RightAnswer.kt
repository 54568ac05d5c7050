package com.drabenex.preguntados.economy.rigthanswer.domain

/**
 * A right-answer balance as the repository stores it.
 */
data class RightAnswer(val quantity: Long)
