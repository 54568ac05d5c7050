package com.drabenex.preguntados.survival.v2.ranking.core.action

import ht.b_2

/**
 * Registers nothing; the analyzer resolver is never consulted.
 */
class DisabledRegisterSurvivalLoaded : RegisterSurvivalLoaded {

    override fun invoke(): b_2 = b_2.i()
}
