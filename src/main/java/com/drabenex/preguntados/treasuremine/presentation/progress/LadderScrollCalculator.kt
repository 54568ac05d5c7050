/*
 * Converts a score into a horizontal scroll offset for the ladder. The score is first placed in
 * pixels along the sections, then shifted past the leading padding sections, then reduced so the
 * character and milestone line up with that spot.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import java.util.SortedSet

class LadderScrollCalculator(
    private val ladderSectionWidth: Int,
    private val numberOfPaddingSections: Int,
    private val characterWidth: Int,
    private val characterOffset: Int,
    private val milestoneWidth: Int,
    private val milestoneOffset: Int
) {
    /**
     * Subtracts half the character and milestone widths plus their offsets, so the target position
     * ends up under them rather than at the left edge.
     */
    fun scrollOffsetForPosition(position: Int): Int =
        position -
                characterWidth / 2 -
                characterOffset -
                milestoneWidth / 2 -
                milestoneOffset

    fun scrollOffsetForSection(section: Int): Int =
        scrollOffsetForPosition(paddedPosition(section))

    fun paddedPosition(position: Int): Int =
        (numberOfPaddingSections * ladderSectionWidth) + position

    // Interpolates the position linearly between the two targets surrounding the score.
    fun positionForScore(sectionWidth: Int, score: Int, scoreTargets: SortedSet<Int>): Int {
        // Scores at or below zero sit at the start, and scores at or past the last target sit at
        // the end. The set must not be empty here, since last() would fail on it.
        if (score <= 0) return 0
        if (score >= scoreTargets.last()) return scoreTargets.size * sectionWidth
        val sectionIndex =
            scoreTargets.indexOfFirst { score < it }
        val rightTarget = scoreTargets.elementAt(sectionIndex)
        val leftTarget = scoreTargets.elementAtOrElse(sectionIndex - 1) { 0 }
        // For example, with targets {10, 30}, a width of 100 and a score of 20, the index is 1,
        // left is 10 and right is 30, so the result is 100 + 100 * 10 / 20 = 150.
        return sectionIndex * sectionWidth +
                (sectionWidth * ((score - leftTarget).toFloat() / (rightTarget - leftTarget))).toInt()
    }

    fun scrollOffsetForScore(score: Int, scoreTargets: List<Int>): Int {
        // Sorting and dropping duplicates makes adjacent targets distinct, so the interpolation
        // never divides by zero. An empty list returns 0 before last() is reached.
        val scoreTargetsSet = scoreTargets.toSortedSet()
        if (scoreTargetsSet.isEmpty()) return 0
        return scrollOffsetForSection(
            positionForScore(ladderSectionWidth, score, scoreTargetsSet)
        )
    }
}
