/*
 * A goal's streak and status; isInProgress is true only for IN_PROGRESS.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.goal

import java.io.Serializable

data class GoalInfo(val streak: Int, val status: Goal.Status) : Serializable {

    val isInProgress
        get() = status == Goal.Status.IN_PROGRESS
}
