package com.drabenex.preguntados.questionwidgets.presentation.header.category

/**
 * Fill colours of the clock animation, as colour strings for Color.parseColor: one per category,
 * and POPUP for the clocks of the pop-ups.
 */
enum class TimerColor(val mainColor: String, val secondaryColor: String) {
    ART("#E53935", "#FFCDD2"),
    ENTERTAINMENT("#EC407A", "#F8BBD0"),
    SCIENCE("#43A047", "#C8E6C9"),
    SPORTS("#FB8C00", "#FFE0B2"),
    HISTORY("#FDD835", "#FFF9C4"),
    GEOGRAPHY("#1E88E5", "#BBDEFB"),
    POPUP("#7E57C2", "#D1C4E9")
}
