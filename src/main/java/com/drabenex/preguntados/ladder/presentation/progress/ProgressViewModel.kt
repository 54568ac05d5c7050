/*
 * Holds what the progress view renders: sections, plus the score to scroll to.
 */
package com.drabenex.preguntados.ladder.presentation.progress

data class ProgressViewModel(
    val scoreText: String,
    val ladderSections: List<LadderSection>,
    val score: Int = 0,
    val targetScores: List<Int> = emptyList()
)
