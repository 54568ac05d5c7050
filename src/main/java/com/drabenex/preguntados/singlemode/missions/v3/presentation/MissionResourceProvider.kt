/*
 * Turns a Mission into localized title and subtitle text from the Context's resources. Status is
 * checked first, and only IN_PROGRESS missions get a type-specific subtitle. That subtitle reads
 * required entries from the parameters map and may translate a category name into its label.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation

import android.content.Context
import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission

class MissionResourceProvider(private val context: Context) {

    /**
     * NEW and FINISHED fall to the else branch and share the default mission title.
     */
    fun getMissionTitle(missionStatus: Mission.Status): String {
        return when (missionStatus) {
            Mission.Status.IN_PROGRESS -> context.getString(R.string.triviathlon_progress_title)
            Mission.Status.PENDING_COLLECT -> context.getString(R.string.mission_task_won_title)
            else -> context.getString(R.string.triviathlon_mission_title)
        }
    }

    /**
     * Only IN_PROGRESS reads type and parameters; other statuses get fixed strings.
     */
    fun getMissionSubtitle(mission: Mission): String {
        return when (mission.status) {
            Mission.Status.IN_PROGRESS -> getInProgressSubtitle(mission.type, mission.goal, mission.parameters)
            Mission.Status.PENDING_COLLECT -> context.getString(R.string.triviathlon_collect_title)
            else -> context.getString(R.string.triviathlon_mission_txt)
        }
    }

    private fun getInProgressSubtitle(type: Mission.Type,
                                      goal: Int,
                                      parameters: Map<String, String>?): String {
        return when (type) {
            Mission.Type.STREAK -> {
                // The streak value must parse as an Int, so a non-numeric entry throws
                // NumberFormatException.
                val streakInt = getRequiredParameter(parameters, STREAK_FIELD).toInt()
                // goal selects the plural form and fills the format along with streakInt; for
                // example, goal 5 and streak 3 give arguments 3 and 5.
                context.resources.getQuantityString(R.plurals.triviathlon_task_streak, goal, streakInt, goal)
            }
            Mission.Type.TOTAL_ANSWERS -> {
                context.getString(R.string.triviathlon_task_total_answers, goal)
            }
            Mission.Type.CORRECT_ANSWER -> {
                context.getString(R.string.triviathlon_task_correct_answer, goal)
            }
            Mission.Type.CORRECT_ANSWERS_BY_CATEGORY -> {
                val category = getRequiredParameter(parameters, CATEGORY_FIELD)
                // An unrecognized category gives an empty label, which leaves the category slot
                // blank in the subtitle.
                val formattedCategory = getCategoryLabel(category).uppercase()
                context.getString(R.string.triviathlon_task_correct_answer_category, goal, formattedCategory)
            }
        }
    }

    private fun getCategoryLabel(category: String): String {
        // Matches the exact enum name, so "ARTS" matches but "arts" falls through to the empty
        // string.
        return when (category) {
            TriviaCategory.ARTS.name -> context.resources.getString(R.string.trivia_cat_03)
            TriviaCategory.ENTERTAINMENT.name -> context.resources.getString(R.string.trivia_cat_05)
            TriviaCategory.GEOGRAPHY.name -> context.resources.getString(R.string.trivia_cat_02)
            TriviaCategory.HISTORY.name -> context.resources.getString(R.string.trivia_cat_01)
            TriviaCategory.SCIENCE.name -> context.resources.getString(R.string.trivia_cat_06)
            TriviaCategory.SPORTS.name -> context.resources.getString(R.string.trivia_cat_04)
            else -> ""
        }
    }

    /**
     * Throws IllegalArgumentException with no message when the map is null or lacks the key; the
     * containsKey check keeps the !! from failing.
     */
    private fun getRequiredParameter(map: Map<String, String>?, key: String): String {
        return if (map != null && map.containsKey(key)) map[key]!! else throw IllegalArgumentException()
    }

    private companion object {
        const val CATEGORY_FIELD = "category"
        const val STREAK_FIELD = "streak"
    }

    private enum class TriviaCategory {
        ARTS,
        ENTERTAINMENT,
        SPORTS,
        SCIENCE,
        HISTORY,
        GEOGRAPHY
    }
}
