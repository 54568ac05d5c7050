/*
 * Gathers ad space names as compile-time string constants: the full-screen and rewarded keys come
 * first, and the banner keys follow after the blank line.
 */
package com.drabenex.ads

/**
 * Many keys share one value, so code comparing names cannot tell them apart; CLASSIC_MODE and
 * ELRERIO are both "interstitial_v2".
 */
object AdSpaceNames {
    const val BONUS_ROULETTE_SPACE = "rewarded_general"
    const val CLASSIC_MODE = "interstitial_v2"
    const val CLASSIC_SECOND_CHANCE = "rewarded_general"
    const val SINGLE_MODE_SECOND_CHANCE = "rewarded_general"
    const val ELRERIO = "interstitial_v2"
    const val SURVIVAL = "interstitial_v2"
    const val TUG_OF_WAR = "interstitial_v2"
    const val BEAT_THE_MASTER = "interstitial_v2"
    const val PIC_DUEL_VIDEO = "rewarded_general"
    const val BEAT_THE_MASTER_RECHARGE_STRIKES = "rewarded_general"
    const val OUT_OF_LIVES = "rewarded_general"
    const val SURVIVAL_ARENA = "interstitial_v2"
    const val SURVIVAL_ARENA_VIDEO = "rewarded_general"
    const val SURVIVAL_RENEW_ATTEMPTS = "rewarded_general"
    const val TUG_OF_WAR_RENEW_ATTEMPTS = "rewarded_general"
    const val MISSIONS = "rewarded_general"
    /**
     * Only these two full-screen keys have their own values; the six other interstitial keys all
     * resolve to "interstitial_v2".
     */
    const val TRIVIATHON = "interstitial_single_mode"
    const val TRIVIATOPICS = "interstitial_single_mode_topics"
    const val SINGLE_MODE_VIDEO = "rewarded_general"
    const val GACHA = "rewarded_general"

    /**
     * Each banner key has a distinct value, unlike the keys above; as const vals, all of these are
     * inlined into callers, so changing a value requires recompiling them.
     */
    const val DASHBOARD = "banner_v2"
    const val BANNER_RATER = "banner_rater"
    const val BANNER_SPIN = "banner_spin"
    const val BANNER_SINGLE_MODE_END = "banner_single_mode_end"
}
