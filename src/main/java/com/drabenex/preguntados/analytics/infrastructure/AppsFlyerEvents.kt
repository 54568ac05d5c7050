/*
 * Holds one fixed list of event names wrapped in an EventsWhiteList for the AppsFlyer side. The
 * list is built once, when the object is first accessed, and every caller shares it.
 */
package com.drabenex.preguntados.analytics.infrastructure

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList

object AppsFlyerEvents {
    /**
     * Entries are matched as exact strings. Several of them also appear in the Firebase lists, but
     * each list is separate, so editing one leaves the other unchanged.
     */
    val whiteList = EventsWhiteList(
        listOf(
            "sur_countdown",
            "rank_promoted_to_apprentice_2",
            "rank_promoted_to_apprentice_3",
            "dq_play",
            "rewarded_show_count1",
            "rewarded_show_count3",
            "rewarded_show_count5",
            "tch_invite_friend",
            "tch_click_play",
            "cnv_tutorial_completed",
            "af_ad_revenue",
            "ua_classic_game_finished_1",
            "ua_classic_game_finished_2",
            "cnv_register_ok",
            "cla_turn_finished",
            "rewarded_impression",
            "cla_create_game",
            "tep_click_play",
            "tep_episode_finished",
            "tep_episode_create"
        )
    )
}
