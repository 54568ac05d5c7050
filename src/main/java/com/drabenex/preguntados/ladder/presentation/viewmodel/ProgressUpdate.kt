/*
 * Carries a ProgressViewModel together with the onlyScoreAnimation flag as one value.
 */
package com.drabenex.preguntados.ladder.presentation.viewmodel

import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel

data class ProgressUpdate(val progress: ProgressViewModel, val onlyScoreAnimation: Boolean)
