/*
 * Holds the UserInfoKey instances for the v2 bonus roulette custom events, each wrapping a fixed
 * event name string in a PreguntadosUserInfoKey. The keys live in the companion object, so they
 * are created once and shared. The raw names stay private, and only the keys are exposed.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey

class BonusRouletteAmplitudeEvents {

    companion object {
        private const val GET_REWARD_NAME = "rlt_get_reward"
        private const val CLOSE_BONUS_ROULETTE_NAME = "rlt_close_popup"
        private const val VIDEO_INTERRUPTED_NAME = "rlt_video_interrupted"
        private const val NO_VIDEO_AVAILABLE_NAME = "rlt_no_video_available"
        private const val SHOW_INTERSTITIAL_AFTER_VIDEO_NAME = "rlt_show_interstitial_after_video"
        private const val ROULETTE_SPIN_CLICK = "rlt_spin_click"
        private const val ROULETTE_NAVIGATION = "nav_view_bonus_roulette"

        val getReward = PreguntadosUserInfoKey(GET_REWARD_NAME)
        val closeBonusRoulette = PreguntadosUserInfoKey(CLOSE_BONUS_ROULETTE_NAME)
        val videoInterrupted = PreguntadosUserInfoKey(VIDEO_INTERRUPTED_NAME)
        val noVideoAvailable = PreguntadosUserInfoKey(NO_VIDEO_AVAILABLE_NAME)
        val showInterstitialAfterVideo = PreguntadosUserInfoKey(SHOW_INTERSTITIAL_AFTER_VIDEO_NAME)
        /**
         * onVideoButtonPressed is sent under the spin click name rlt_spin_click.
         */
        val onVideoButtonPressed = PreguntadosUserInfoKey(ROULETTE_SPIN_CLICK)
        val onRouletteNavigation = PreguntadosUserInfoKey(ROULETTE_NAVIGATION)
    }

}
