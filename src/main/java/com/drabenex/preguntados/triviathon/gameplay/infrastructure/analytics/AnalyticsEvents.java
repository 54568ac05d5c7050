/*
 * Singleton catalogue of analytics event keys and attribute names for the gameplay feature.
 * Private event-name strings are wrapped once into PreguntadosUserInfoKey instances when the class
 * loads, and trackers read them through the getters. The power-up and second-chance keys come
 * ready-made from PreguntadosUserInfoKey instead. Public string constants give the attribute names
 * and placement value used in event payloads.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

public final class AnalyticsEvents {

    /**
     * Private, so INSTANCE is the only object; every key it serves is static and shared.
     */
    private AnalyticsEvents() {}

    private static final String START_NEW_MISSION = "sin_start_mission";
    private static final String COLLECT_MISSION = "sin_collect_prize";
    private static final String NEW_HIGH_SCORE = "sin_new_high_score";
    private static final String SHOW_WELCOME = "sin_show_welcome";
    private static final String CLOSE_WELCOME = "sin_close_welcome";
    /**
     * Public as a raw string and never wrapped into a key here, unlike the other event names.
     */
    public static final String FEATURE_STARTED = "sin_click_floating_button";
    private static final String START_GAME = "sin_start_game";
    private static final String SHOW_END = "sin_show_end";

    public static final String QUESTION_CATEGORY_ATTRIBUTE = "question_category";
    public static final String POWER_UP_TYPE_ATTRIBUTE = "PU_type";
    public static final String GAME_TYPE_ATTRIBUTE = "game_type";

    /**
     * Each key is built once at class load and the same object is returned to every caller.
     */
    private static final PreguntadosUserInfoKey showWelcome = new PreguntadosUserInfoKey(SHOW_WELCOME);
    private static final PreguntadosUserInfoKey closeWelcome = new PreguntadosUserInfoKey(CLOSE_WELCOME);
    private static final PreguntadosUserInfoKey startGame = new PreguntadosUserInfoKey(START_GAME);
    private static final PreguntadosUserInfoKey showEnd = new PreguntadosUserInfoKey(SHOW_END);
    /**
     * Taken from shared constants on PreguntadosUserInfoKey rather than built from a local name.
     */
    private static final PreguntadosUserInfoKey usePowerUp = PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP;
    private static final PreguntadosUserInfoKey newHighScore = new PreguntadosUserInfoKey(NEW_HIGH_SCORE);
    private static final PreguntadosUserInfoKey startNewMission = new PreguntadosUserInfoKey(START_NEW_MISSION);
    private static final PreguntadosUserInfoKey collectMission = new PreguntadosUserInfoKey(COLLECT_MISSION);
    /**
     * Two separate keys split the second-chance event into lite and pro variants.
     */
    private static final PreguntadosUserInfoKey secondChanceLite = PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE;
    private static final PreguntadosUserInfoKey secondChancePro = PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO;


    public static final String SINGLE_MODE_PLACEMENT = "single_mode";
    public static final String ATTRIBUTE_QUESTION_ID = "question_id";
    public static final String ATTRIBUTE_PAYMENT_METHOD = "validation_used";

    /**
     * The getters are instance methods, so callers reach the keys through this INSTANCE.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    /**
     * Like every getter below, returns the same static key on each call; FEATURE_STARTED has no
     * getter.
     */
    public final PreguntadosUserInfoKey getCloseWelcome() {
        return closeWelcome;
    }

    public final PreguntadosUserInfoKey getCollectMission() {
        return collectMission;
    }

    public final PreguntadosUserInfoKey getNewHighScore() {
        return newHighScore;
    }

    public final PreguntadosUserInfoKey getSecondChanceLite() {
        return secondChanceLite;
    }

    public final PreguntadosUserInfoKey getSecondChancePro() {
        return secondChancePro;
    }

    public final PreguntadosUserInfoKey getShowEnd() {
        return showEnd;
    }

    public final PreguntadosUserInfoKey getShowWelcome() {
        return showWelcome;
    }

    public final PreguntadosUserInfoKey getStartGame() {
        return startGame;
    }

    public final PreguntadosUserInfoKey getStartNewMission() {
        return startNewMission;
    }

    public final PreguntadosUserInfoKey getUsePowerUp() {
        return usePowerUp;
    }
}
