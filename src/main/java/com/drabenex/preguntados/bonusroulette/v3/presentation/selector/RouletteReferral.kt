package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

/**
 * Where the bonus roulette screen was opened from: the common roulettes or the premium one.
 * [type] and [CommonRoulette.value] are the labels that the roulette analytics send.
 */
enum class RouletteReferral(val type: String) {
    COMMON("common"),
    PREMIUM("premium");

    enum class CommonRoulette(val value: String) {
        FREE("free"),
        VIDEO("video")
    }
}
