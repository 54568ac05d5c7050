/*
 * Builds two EventsWhiteList instances from private string lists: a base list, and one with extra
 * names appended to it. Both are created once, when the object is first accessed.
 */
package com.drabenex.preguntados.analytics.infrastructure

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList

object FirebaseEvents {

    /**
     * This must stay above the whitelists, because object properties initialize top to bottom;
     * declared below them, it would still be null when they are built.
     */
    private val defaultEvents = listOf(
        "mon_interstitial",
        "ua_first_second_chance",
        "mon_get_second_chance",
        "ua_interstitial_1",
        "ua_interstitial_5",
        "ua_interstitial_10",
        "ua_interstitial_20",
        "ua_interstitial_30",
        "ua_interstitial_40",
        "ua_interstitial_50",
        "ua_interstitial_60",
        "ua_interstitial_70",
        "ua_interstitial_80",
        "ua_interstitial_90",
        "ua_interstitial_100",
        "sur_countdown",
        "scl_share_selected_network",
        "tch_invite_friend",
        "cnv_tutorial_completed",
        "rewarded_show_count1",
        "rewarded_show_count3",
        "rewarded_show_count5",
        "tep_click_play",
        "tep_episode_finished",
        "tep_episode_create",
        "cla_turn_finished"
    )

    private val extraEvents = listOf(
        "custom_content_selected_tags"
    )

    val whiteList = EventsWhiteList(defaultEvents)
    /**
     * List plus keeps order, so this holds every default name followed by the extra ones, and
     * repeats are not removed.
     */
    val extendedWhiteList = EventsWhiteList(defaultEvents + extraEvents)
}
