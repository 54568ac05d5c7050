package com.drabenex.preguntados.questionwidgets.presentation.header

/**
 * What the header's title area shows. The first four are the titleMode XML values 0..3;
 * POINTS_WITH_PROGRESSION is set from code only.
 */
enum class TitleMode {
    ROUND_NUMBER,
    ANSWERS_COUNTER,
    ANSWERS_PROGRESSION,
    CATEGORY,
    POINTS_WITH_PROGRESSION
}
