/*
 * Builds localized mission titles and subtitles from Android string and plural resources. Titles
 * depend only on status. Subtitles are fixed for NEW missions; otherwise they describe the task
 * from its type, its goal and, for streak and category types, a value that must be present in
 * parameters.
 */
package com.drabenex.preguntados.triviathon.missions.presentation

import android.content.Context
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission

class MissionResourceProvider(private val context: Context) {

    /**
     * FINISHED and every other non-NEW status get the task text, so a missing parameter throws
     * only for those missions.
     */
    fun getMissionSubtitle(mission: Mission) =
        when (mission.status) {
            Mission.Status.NEW -> context.getString(R.string.triviathlon_mission_txt)
            else -> buildTaskText(mission.type, mission.goal, mission.parameters)
        }

    /**
     * NEW and FINISHED share the generic title through else.
     */
    fun getMissionTitle(missionStatus: Mission.Status): String {
        return when (missionStatus) {
            Mission.Status.IN_PROGRESS -> context.getString(R.string.triviathlon_progress_title)
            Mission.Status.PENDING_COLLECT -> context.getString(R.string.mission_task_won_title)
            else -> context.getString(R.string.triviathlon_mission_title)
        }
    }

    /**
     * Throws IllegalArgumentException when the map is null or lacks the key; a key mapped to null
     * throws NullPointerException instead.
     */
    private fun requireParameter(parameters: Map<String, String>?, key: String): String {
        if (parameters == null || parameters.containsKey(key).not()) {
            throw IllegalArgumentException()
        }

        return parameters[key] ?: throw NullPointerException()
    }

    /**
     * Matches the exact enum constant names, so "SPORTS" maps to its label while "sports" or an
     * unknown value yields an empty string.
     */
    private fun getCategoryName(category: String): String = when (category) {
        Category.HISTORY.name -> context.resources.getString(R.string.trivia_cat_01)
        Category.GEOGRAPHY.name -> context.resources.getString(R.string.trivia_cat_02)
        Category.ARTS.name -> context.resources.getString(R.string.trivia_cat_03)
        Category.SPORTS.name -> context.resources.getString(R.string.trivia_cat_04)
        Category.ENTERTAINMENT.name -> context.resources.getString(R.string.trivia_cat_05)
        Category.SCIENCE.name -> context.resources.getString(R.string.trivia_cat_06)
        else -> ""
    }

    private fun buildTaskText(type: Mission.Type, goal: Int, parameters: Map<String, String>?) = when (type) {
        Mission.Type.CORRECT_ANSWER -> context.getString(R.string.triviathlon_task_correct_answer, goal)
        Mission.Type.STREAK -> {
            // A non-numeric streak value throws NumberFormatException here. The plural form is
            // chosen by goal, and streak then goal fill the format arguments.
            val streak = requireParameter(parameters, STREAK_FIELD).toInt()

            context.resources.getQuantityString(R.plurals.triviathlon_task_streak, goal, streak, goal)
        }
        Mission.Type.TOTAL_ANSWERS -> context.getString(R.string.triviathlon_task_total_answers, goal)
        Mission.Type.CORRECT_ANSWERS_BY_CATEGORY -> {
            val categoryName = getCategoryName(requireParameter(parameters, CATEGORY_FIELD))

            // An unrecognized category leaves an empty name in the text.
            context.getString(R.string.triviathlon_task_correct_answer_category, goal, categoryName.uppercase())
        }
    }

    private enum class Category {
        ARTS,
        ENTERTAINMENT,
        SPORTS,
        SCIENCE,
        HISTORY,
        GEOGRAPHY
    }

    private companion object {
        const val STREAK_FIELD = "streak"
        const val CATEGORY_FIELD = "category"
    }
}
