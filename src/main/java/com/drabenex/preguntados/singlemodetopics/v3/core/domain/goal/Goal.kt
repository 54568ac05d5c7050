/*
 * A category goal: the streak to reach, its reward and its status, which is one of in progress,
 * pending collection or completed.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward

import java.io.Serializable

data class Goal(val streak: Int, val reward: Reward, val status: Status) : Serializable {

    enum class Status : Serializable {
        IN_PROGRESS,
        PENDING_COLLECT,
        COMPLETED
    }
}
