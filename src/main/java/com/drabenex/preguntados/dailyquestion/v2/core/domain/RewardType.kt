package com.drabenex.preguntados.dailyquestion.v2.core.domain

/**
 * The kinds of daily question reward that the server sends (Gson reads the constant names).
 */
enum class RewardType {
    COINS, GEMS, LIVES, RIGHT_ANSWERS, CREDITS
}
