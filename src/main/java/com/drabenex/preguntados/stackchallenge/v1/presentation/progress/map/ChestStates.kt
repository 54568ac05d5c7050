package com.drabenex.preguntados.stackchallenge.v1.presentation.progress.map

import com.drabenex.preguntados.stackchallenge.v1.core.domain.ChallengeStage

/**
 * A stage is complete once the right answers in a row reach its answers, and active (still ahead)
 * before; the player plays for the first active stage, or the last one when all are complete.
 */
internal object ChestStates {

    fun isComplete(stage: ChallengeStage, stageScore: Int) = stage.answers <= stageScore

    fun isActive(stage: ChallengeStage, stageScore: Int) = stage.answers > stageScore

    fun stageFor(stages: List<ChallengeStage>, stageScore: Int): ChallengeStage =
        stages.firstOrNull { isActive(it, stageScore) } ?: stages.last()
}
