package com.drabenex.preguntados.analytics.amplitude.core.domain

/**
 * The per-turn metrics of a classic game that ClassicTurnMetricsRepository keeps by game id. The key
 * names the value in the repository and is the property name of the turn-finished event.
 */
enum class ClassicTurnMetrics(val key: String) {
    ATTRIBUTE_CROWNS_WON("crowns_won"),
    ATTRIBUTE_CORRECT_ANSWERS("correct_answers"),
    ATTRIBUTE_TOTAL_ANSWERS("total_answers"),
    ATTRIBUTE_USED_BOMB("used_bomb"),
    ATTRIBUTE_USED_RIGHT_ANSWER("used_right_answer"),
    ATTRIBUTE_USED_DOUBLE_CHANCE("used_double_chance"),
    ATTRIBUTE_USED_EXTRA_TIME("used_extra_time"),
    ATTRIBUTE_USED_FREE_POWERUP("used_free_powerup"),
    ATTRIBUTE_USED_RESPIN("used_respin"),
    ATTRIBUTE_USED_SECOND_CHANCE("used_second_chance"),
    ATTRIBUTE_SHOWN_SECOND_CHANCE("shown_second_chance"),
    ATTRIBUTE_SHOWN_FREE_POWERUP("shown_free_powerup"),
    ATTRIBUTE_SHOWN_RESPIN("shown_respin"),
    ATTRIBUTE_SHOWN_EXTRA_TIME("shown_extra_time"),
    ATTRIBUTE_SHOWN_CROWN_CHOICE("shown_crown_choice"),
    ATTRIBUTE_SHOWN_CHARACTER_CHOICE("shown_character_choice"),
    ATTRIBUTE_QUESTION_TIME_SECONDS("question_time_seconds"),
    ATTRIBUTE_TURN_TIME_START("turn_time_start"),
    ATTRIBUTE_TURN_TIME_SECONDS("turn_time_seconds"),
    ATTRIBUTE_END_REASON("end_reason")
}
