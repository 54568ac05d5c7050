/*
 * Holds a reward amount for display as an integer.
 */
package com.drabenex.preguntados.survival.v2.presentation.widgets

data class ScoreViewData(val amount: Int)
