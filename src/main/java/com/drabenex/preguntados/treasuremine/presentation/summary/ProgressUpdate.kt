/*
 * Pairs a progress state with whether only the score should animate, which skips the character
 * slide-in.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import com.drabenex.preguntados.treasuremine.presentation.progress.ProgressViewModel

data class ProgressUpdate(val progress: ProgressViewModel, val onlyScoreAnimation: Boolean)
