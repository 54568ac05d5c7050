/*
 * Picks the mission widget's title and subtitle string resources from a mission state, reading
 * them through the given context.
 */
package com.drabenex.preguntados.singlemode.missions.v1.presentation

import android.content.Context
import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.missions.v1.core.domain.MissionState

/**
 * The title and subtitle of single mode's mission widget (missions v1) for each mission state.
 */
class MissionTextFormatter(private val context: Context) {

    fun getTitle(state: MissionState): String = context.getString(
        when (state) {
            MissionState.NEW -> R.string.single_mode_mission_new_title
            MissionState.IN_PROGRESS -> R.string.single_mode_mission_in_progress_title
            MissionState.PENDING_COLLECT -> R.string.single_mode_mission_pending_collect_title
        }
    )

    /**
     * Only NEW has a fixed subtitle; the other states format questionsNeeded into one text, so
     * IN_PROGRESS with 5 needed and PENDING_COLLECT with 5 get the same subtitle.
     */
    fun getSubtitle(state: MissionState, questionsNeeded: Int): String =
        if (state == MissionState.NEW) context.getString(R.string.single_mode_mission_new_subtitle)
        else context.getString(R.string.single_mode_mission_questions_subtitle, questionsNeeded)
}
