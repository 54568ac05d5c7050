/*
 * Pairs a progress view model with a flag that limits updates to score animation.
 */
package com.drabenex.preguntados.ladder.presentation.summary.singlefeature

import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel

data class ProgressUpdate(val progress: ProgressViewModel, val onlyScoreAnimation: Boolean)
