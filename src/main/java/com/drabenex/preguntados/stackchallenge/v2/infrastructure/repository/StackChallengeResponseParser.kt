/*
 * Converts a StackChallengeResponse into a StackChallenge domain object. parseFrom copies the id,
 * progress and stageToCollect as they are. It maps the status string and each stage's reward type
 * through case-insensitive lookups, and turns the remaining-seconds count into an absolute finish
 * time read from the given clock. An unknown status, an unknown reward type or negative seconds
 * throws, so one bad field fails the whole parse.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.repository

import com.drabenex.preguntados.stackchallenge.v2.core.domain.Reward
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Status
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.RewardResponse
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.StackChallengeResponse
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation.StageResponse
import com.drabenex.preguntados.utils.time.clock.Clock
import org.joda.time.DateTime
import java.util.Locale

@Throws(IllegalStateException::class)
private fun computeFinishTime(clock: Clock, secondsRemainingToFinish: Int) : DateTime {
    when {
        // Zero gives the current time; for example, 90 seconds read at 10:00:00 gives a finish
        // time of 10:01:30.
        secondsRemainingToFinish >= 0 -> return clock.getCurrentDateTime().plusSeconds(secondsRemainingToFinish)
        else -> throw IllegalStateException(INVALID_SECONDS_REMAINING_TO_FINISH_MESSAGE)
    }
}

/**
 * Arguments are evaluated in order, so an invalid status throws before any stage is parsed and
 * before the clock is read.
 */
fun parseFrom(clock: Clock, stackChallengeResponse: StackChallengeResponse) = StackChallenge(
    stackChallengeResponse.id,
    parseStatus(stackChallengeResponse.status),
    parseStages(stackChallengeResponse.stages),
    stackChallengeResponse.progress,
    stackChallengeResponse.stageToCollect,
    computeFinishTime(clock, stackChallengeResponse.secondsRemainingToFinish)
)

/**
 * Matching uppercases with Locale.US, so "coins" and "Coins" both map to coins; quantity is passed
 * through without any check here.
 */
@Throws(IllegalArgumentException::class)
fun parseReward(reward: RewardResponse): Reward = when (reward.type.uppercase(Locale.US)) {
    "COINS" -> Reward.Factory.coins(reward.quantity)
    "GEMS" -> Reward.Factory.gems(reward.quantity)
    else -> throw IllegalArgumentException(INVALID_REWARD_ARGUMENT_EXCEPTION_MESSAGE)
}

@Throws(IllegalArgumentException::class)
private fun parseStatus(statusString:String): Status {
    // Matching is case-insensitive; any status outside these five names throws
    // IllegalArgumentException.
    return when (statusString.uppercase(Locale.US)) {
        "PENDING_COLLECT" -> Status.PENDING_COLLECT
        "PENDING_DISMISS" -> Status.PENDING_DISMISS
        "IN_PROGRESS" -> Status.IN_PROGRESS
        "NEW" -> Status.NEW
        "PENDING_FINAL_COLLECT" -> Status.PENDING_FINAL_COLLECT
        else -> throw IllegalArgumentException(INVALID_ARGUMENT_EXCEPTION_MESSAGE)
    }
}

private fun parseStages(list: List<StageResponse>) : List<Stage> {
    // Keeps the stages in their original order; one unknown reward type aborts the whole list.
    return list.map { response -> Stage(response.target, parseReward(response.reward)) }
}

private const val INVALID_ARGUMENT_EXCEPTION_MESSAGE = "El response contiene un status invalido"
private const val INVALID_REWARD_ARGUMENT_EXCEPTION_MESSAGE = "El response contiene un reward invalido"
private const val INVALID_SECONDS_REMAINING_TO_FINISH_MESSAGE = "Los segundos restantes no pueden ser negativos"
