/*
 * Turns a missions v2 mission into the widget's title and subtitle: the status picks the string,
 * and an in-progress mission's subtitle further depends on its type, its goal and its parameters
 * map.
 */
package com.drabenex.preguntados.singlemode.missions.v2.presentation

import android.content.Context
import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission

/**
 * The mission widget's title and subtitle for a missions v2 mission (written from MissionWidgetView's
 * calls, with the texts that the missions v3 provider gives the same states and types).
 */
class MissionResourceProvider(private val context: Context) {

    /**
     * Any status other than IN_PROGRESS and PENDING_COLLECT falls back to the mission title.
     */
    fun getMissionTitle(missionStatus: Mission.Status): String = when (missionStatus) {
        Mission.Status.IN_PROGRESS -> context.getString(R.string.triviathlon_progress_title)
        Mission.Status.PENDING_COLLECT -> context.getString(R.string.mission_task_won_title)
        else -> context.getString(R.string.triviathlon_mission_title)
    }

    fun getMissionSubtitle(mission: Mission): String = when (mission.status) {
        Mission.Status.IN_PROGRESS -> getInProgressSubtitle(mission)
        Mission.Status.PENDING_COLLECT -> context.getString(R.string.triviathlon_collect_title)
        else -> context.getString(R.string.triviathlon_mission_txt)
    }

    private fun getInProgressSubtitle(mission: Mission): String = when (mission.type) {
        // The goal picks the plural form and the "streak" parameter, parsed as an integer, fills
        // the first slot; a parameter that is not a number throws NumberFormatException.
        Mission.Type.STREAK -> context.resources.getQuantityString(
            R.plurals.triviathlon_task_streak, mission.goal,
            requiredParameter(mission, "streak").toInt(), mission.goal
        )
        Mission.Type.TOTAL_ANSWERS -> context.getString(R.string.triviathlon_task_total_answers, mission.goal)
        Mission.Type.CORRECT_ANSWER -> context.getString(R.string.triviathlon_task_correct_answer, mission.goal)
        // The category parameter becomes its translated label in upper case; a category outside
        // the six listed gives an empty label.
        Mission.Type.CORRECT_ANSWERS_BY_CATEGORY -> context.getString(
            R.string.triviathlon_task_correct_answer_category, mission.goal,
            categoryLabel(requiredParameter(mission, "category")).uppercase()
        )
    }

    private fun categoryLabel(category: String): String = when (category) {
        "ARTS" -> context.getString(R.string.trivia_cat_03)
        "ENTERTAINMENT" -> context.getString(R.string.trivia_cat_05)
        "GEOGRAPHY" -> context.getString(R.string.trivia_cat_02)
        "HISTORY" -> context.getString(R.string.trivia_cat_01)
        "SCIENCE" -> context.getString(R.string.trivia_cat_06)
        "SPORTS" -> context.getString(R.string.trivia_cat_04)
        else -> ""
    }

    /**
     * Throws IllegalArgumentException when the map is null or lacks the key, so an in-progress
     * streak or category mission needs its parameter.
     */
    private fun requiredParameter(mission: Mission, key: String): String =
        mission.parameters?.get(key) ?: throw IllegalArgumentException()
}
