package com.drabenex.preguntados.survival.v2.ranking.core.action

import ht.b_2

/**
 * Action run with no arguments.
 */
interface RegisterSurvivalLoaded {
    operator fun invoke(): b_2

}
