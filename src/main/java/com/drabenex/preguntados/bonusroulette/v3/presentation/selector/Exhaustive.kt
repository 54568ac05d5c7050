package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

/**
 * Turns a `when` statement into an expression, so the compiler checks that it covers every case.
 */
internal val <T> T.exhaustive: T
    get() = this
