/*
 * Defines the bonus roulette analytics event keys. Each event name string is wrapped once in a
 * static PreguntadosUserInfoKey, and the nested Companion exposes those shared keys through
 * getters, so callers reach them as BonusRouletteAmplitudeEvents.Companion.getX().
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BonusRouletteAmplitudeEvents {
    private static final String CLOSE_BONUS_ROULETTE_NAME = "rlt_close_popup";
    private static final String GET_REWARD_NAME = "rlt_get_reward";
    private static final String NO_VIDEO_AVAILABLE_NAME = "rlt_no_video_available";
    private static final String ROULETTE_SPIN_CLICK = "rlt_spin_click";
    private static final String SHOW_BONUS_ROULETTE_NAME = "rlt_show_popup";
    private static final String SHOW_INTERSTITIAL_AFTER_VIDEO_NAME = "rlt_show_interstitial_after_video";
    private static final String VIDEO_INTERRUPTED_NAME = "rlt_video_interrupted";

    /**
     * The Companion holds no keys itself. Its getters read the outer static fields at call time,
     * after class initialisation has created them.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each key is built once during class initialisation, and every getter call returns that same
     * instance. The onVideoButtonPressed key carries the rlt_spin_click name.
     */
    private static final PreguntadosUserInfoKey closeBonusRoulette = new PreguntadosUserInfoKey(CLOSE_BONUS_ROULETTE_NAME);
    private static final PreguntadosUserInfoKey getReward = new PreguntadosUserInfoKey(GET_REWARD_NAME);
    private static final PreguntadosUserInfoKey noVideoAvailable = new PreguntadosUserInfoKey(NO_VIDEO_AVAILABLE_NAME);
    private static final PreguntadosUserInfoKey onVideoButtonPressed = new PreguntadosUserInfoKey(ROULETTE_SPIN_CLICK);
    private static final PreguntadosUserInfoKey showBonusRoulette = new PreguntadosUserInfoKey(SHOW_BONUS_ROULETTE_NAME);
    private static final PreguntadosUserInfoKey showInterstitialAfterVideo = new PreguntadosUserInfoKey(SHOW_INTERSTITIAL_AFTER_VIDEO_NAME);
    private static final PreguntadosUserInfoKey videoInterrupted = new PreguntadosUserInfoKey(VIDEO_INTERRUPTED_NAME);

    /**
     * Has only getters and keeps no state of its own. Each getter returns one of the outer class's
     * private static keys.
     */
    public static final class Companion {
        public final PreguntadosUserInfoKey getCloseBonusRoulette() {
            return closeBonusRoulette;
        }

        public final PreguntadosUserInfoKey getGetReward() {
            return getReward;
        }

        public final PreguntadosUserInfoKey getNoVideoAvailable() {
            return noVideoAvailable;
        }

        public final PreguntadosUserInfoKey getOnVideoButtonPressed() {
            return onVideoButtonPressed;
        }

        public final PreguntadosUserInfoKey getShowBonusRoulette() {
            return showBonusRoulette;
        }

        public final PreguntadosUserInfoKey getShowInterstitialAfterVideo() {
            return showInterstitialAfterVideo;
        }

        public final PreguntadosUserInfoKey getVideoInterrupted() {
            return videoInterrupted;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored. This constructor just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
