/*
 * Gives each of the six header categories the resources and TimerColor the question header draws
 * with. Description, imageIcon, color and headerCurveAsset are resource ids for a string, a
 * drawable, a colour and a drawable. timerColor instead carries the clock's two colour strings.
 * Adding a category means supplying all five values together.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.category

import com.drabenex.preguntados.questionwidgets.R

/**
 * The question header's look for each question category: its title, icon, colour, curve and clock colours.
 */
enum class HeaderCategory(
    val description: Int,
    val imageIcon: Int,
    val color: Int,
    val headerCurveAsset: Int,
    val timerColor: TimerColor
) {
    /**
     * Each constant is paired with the TimerColor of the same name. TimerColor.POPUP belongs to
     * none of these categories.
     */
    ART(R.string.question_header_category_art, R.drawable.art_icon, R.color.category_art_color, R.drawable.question_header_curve_art, TimerColor.ART),
    ENTERTAINMENT(R.string.question_header_category_entertainment, R.drawable.entertainment_icon, R.color.category_entertainment_color, R.drawable.question_header_curve_entertainment, TimerColor.ENTERTAINMENT),
    SCIENCE(R.string.question_header_category_science, R.drawable.science_icon, R.color.category_science_color, R.drawable.question_header_curve_science, TimerColor.SCIENCE),
    SPORTS(R.string.question_header_category_sports, R.drawable.sport_icon, R.color.category_sport_color, R.drawable.question_header_curve_sports, TimerColor.SPORTS),
    HISTORY(R.string.question_header_category_history, R.drawable.history_icon, R.color.category_history_color, R.drawable.question_header_curve_history, TimerColor.HISTORY),
    GEOGRAPHY(R.string.question_header_category_geography, R.drawable.geography_icon, R.color.category_geography_color, R.drawable.question_header_curve_geography, TimerColor.GEOGRAPHY)
}
