package com.drabenex.preguntados.ladder.presentation.progress

/**
 * Where the ladder's list scrolls to for a score: the score's place between the milestone targets
 * around it (one mountains section a target, after the padding sections), less half the character,
 * the marker, half the chest and the space between chest and marker.
 */
class LadderScrollCalculator(
    private val mountainsWidth: Int,
    private val paddingSectionCount: Int,
    private val characterWidth: Int,
    private val markerWidth: Int,
    private val emptyChestWidth: Int,
    private val chestAndMarkerSpace: Int
) {

    fun calculateScrollX(currentScore: Int, targetScores: List<Int>): Int {
        val targets = targetScores.toSortedSet()
        if (targets.isEmpty()) return 0
        val position = paddingSectionCount * mountainsWidth + positionForScore(currentScore, targets.toList())
        return position - characterWidth / 2 - markerWidth - emptyChestWidth / 2 - chestAndMarkerSpace
    }

    private fun positionForScore(score: Int, targets: List<Int>): Int {
        if (score <= 0) return 0
        if (score >= targets.last()) return targets.size * mountainsWidth
        val section = targets.indexOfFirst { score < it }
        val left = targets.getOrElse(section - 1) { 0 }
        val right = targets[section]
        return section * mountainsWidth + (mountainsWidth * ((score - left).toFloat() / (right - left))).toInt()
    }
}
