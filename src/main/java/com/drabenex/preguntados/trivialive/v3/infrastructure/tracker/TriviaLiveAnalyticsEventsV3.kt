/*
 * Lists the analytics event names for Trivia Live, 21 in all, each wrapped in a
 * TriviaLiveSampledEventKey and exposed as a UserInfoKey. Most of them match the event constants
 * in TriviaLiveGameAnalytics. The rest (sharing, account, menu, ranking, cashout, reconnection and
 * resend events) are only listed here.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker

import com.drabenex.useranalytics.UserInfoKey

object TriviaLiveAnalyticsEventsV3 {
    @JvmStatic
    val sampledEvents: Array<UserInfoKey>
        get() = arrayOf(
            TriviaLiveSampledEventKey("trl_show_button"),
            TriviaLiveSampledEventKey("trl_click_button"),
            TriviaLiveSampledEventKey("trl_close_preshow"),
            TriviaLiveSampledEventKey("trl_start_game"),
            TriviaLiveSampledEventKey("trl_answer_question"),
            TriviaLiveSampledEventKey("trl_game_finish"),
            TriviaLiveSampledEventKey("trl_right_answer"),
            TriviaLiveSampledEventKey("trl_error"),
            TriviaLiveSampledEventKey("trl_open_local_notification"),
            TriviaLiveSampledEventKey("trl_join_preshow"),
            TriviaLiveSampledEventKey("scl_share_trivia_live_won"),
            TriviaLiveSampledEventKey("scl_share_trivia_live_starting"),
            TriviaLiveSampledEventKey("trl_show_account"),
            TriviaLiveSampledEventKey("trl_show_menu"),
            TriviaLiveSampledEventKey("trl_show_ranking"),
            TriviaLiveSampledEventKey("trl_cashout"),
            TriviaLiveSampledEventKey("trl_countdown"),
            TriviaLiveSampledEventKey("trl_reconnection_attempt"),
            TriviaLiveSampledEventKey("trl_reconnection"),
            TriviaLiveSampledEventKey("trl_resend_attempt"),
            TriviaLiveSampledEventKey("trl_resend")
        )
}
