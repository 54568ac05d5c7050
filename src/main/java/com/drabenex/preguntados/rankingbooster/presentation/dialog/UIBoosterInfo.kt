/*
 * Holds the bonus multiplier and the seconds left that the dialog renders.
 */
package com.drabenex.preguntados.rankingbooster.presentation.dialog

data class UIBoosterInfo(val multiplier: Float, val secondsRemaining: Long)
