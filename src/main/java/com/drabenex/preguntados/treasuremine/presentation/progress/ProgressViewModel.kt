package com.drabenex.preguntados.treasuremine.presentation.progress

/**
 * Carries what setProgress reads: the ladder sections, the score and the target scores.
 */
data class ProgressViewModel(
    val scoreText: String,
    val ladderSections: List<LadderSection>,
    val score: Int = 0,
    val targetScores: List<Int> = emptyList()
)
