/*
 * Groups the string identifiers of reward placements as compile-time constants, usable in when
 * branches and annotations. The values mix hyphens and underscores, so any code comparing against
 * them must match the exact spelling shown.
 */
package com.drabenex.ads.videoreward

object PlacementReward {
    const val DASHBOARD_ROULETTE = "dashboard-roulette"
    const val LIFE_REWARD = "life-pop-up"
    const val PIC_DUEL = "pic-duel"
    const val EXTRA_SPIN = "extra-spin"
    const val FREE_POWER_UP = "free-power-up"
    const val BONUS_ROULETTE = "bonus-roulette"
    const val MISSIONS = "missions"
    const val SECOND_CHANCE_REWARD = "second-chance"
    const val GACHA_2X = "gacha-2x"
    const val SHOP_ROULETTE = "shop_roulette"
    const val SURVIVAL = "survival"
    const val SINGLE_MODE = "single-mode"
    const val DAILY_QUESTION = "daily_question"
    const val RENEW_ATTEMPTS = "renew_attempts"
    const val TUG_OF_WAR = "tug-of-war"
    const val SURVIVAL_ARENA = "survival_arena"
}
