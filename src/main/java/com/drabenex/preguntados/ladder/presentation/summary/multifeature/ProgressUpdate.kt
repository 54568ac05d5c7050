/*
 * Carries one progress snapshot plus whether only the score should animate.
 */
package com.drabenex.preguntados.ladder.presentation.summary.multifeature

import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel

data class ProgressUpdate(val progress: ProgressViewModel, val onlyScoreAnimation: Boolean)
