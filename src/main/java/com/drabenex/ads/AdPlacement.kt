/*
 * Holds ad placement identifiers as string constants and wraps them in AdPlacement instances
 * through companion factories, since the private constructor blocks direct creation.
 */
package com.drabenex.ads

class AdPlacement private constructor(val placement: String) {

    companion object {

        const val SINGLE_MODE_TOPICS = "single_mode_topics"
        const val CLASSIC = "classic"
        const val ELRERIO = "pic_duel"
        const val TUG_OF_WAR = "tug_of_war"
        const val SURVIVAL = "survival"
        const val SURVIVAL_ARENA = "survival_arena"
        const val SINGLE_MODE = "single_mode"
        const val MINISHOP = "minishop"
        const val DASHBOARD = "dashboard"

        fun singleModeTopics() = AdPlacement(SINGLE_MODE_TOPICS)
        @JvmStatic
        fun classic() = AdPlacement(CLASSIC)
        @JvmStatic
        fun elrerio() = AdPlacement(ELRERIO)
        @JvmStatic
        fun survival() = AdPlacement(SURVIVAL)
        @JvmStatic
        fun single() = AdPlacement(SINGLE_MODE)
        @JvmStatic
        fun miniShop() = AdPlacement(MINISHOP)
        @JvmStatic
        fun dashboard() = AdPlacement(DASHBOARD)
    }
}
