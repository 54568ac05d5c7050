package com.drabenex.preguntados.attempts

/**
 * Events of the attempts module's bus (RxAttemptsEvents). The data map is replaced on each notify.
 */
enum class AttemptsEvent {
    MUST_OPEN_CREDITS_MINI_SHOP,
    ATTEMPTS_HAS_BEEN_UPDATED,
    PLAY_NOW_CLICKED,
    MUST_SHOW_CREDITS_BAR,
    DISABLE_PLAY_BUTTON,
    ENABLE_PLAY_BUTTON;

    var data: Map<String, String> = emptyMap()
}
