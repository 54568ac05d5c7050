/*
 * Single callback, signalled when a bonus roulette has been closed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

interface BonusRouletteVisibilityListener {
    fun onBonusRouletteClosed()
}
