/*
 * Collects the event names and attribute keys used to track single-mode analytics, and exposes
 * them through getters on the singleton INSTANCE. Event names are wrapped in
 * PreguntadosUserInfoKey objects built once in the static block. Attribute names,
 * SINGLE_MODE_VALUE, SIN_RENEW_ATTEPTS and creditsSpent are handed out as plain strings. Only the
 * static block and the field declarations write these fields and there are no setters, so the
 * values read through the getters never change after class initialization.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

import kotlin.jvm.internal.Intrinsics;

public final class SingleModeTrackEvents {
    public static final SingleModeTrackEvents INSTANCE;
    private static final String COLLECT_MISSION = "sin_collect_prize";
    private static final String START_NEW_MISSION = "sin_start_mission";
    /**
     * The non-final strings get a value here and the same value again in the static block. Static
     * initializers run in textual order, so the block's assignment is the one that stands.
     */
    private static String SINGLE_MODE_VALUE = "single_mode";
    private static String SHOW_WELCOME = "sin_show_welcome";
    private static final String SHOW_BUTTON = "sin_show_button";
    private static final String CLICK_BUTTON = "sin_click_button";
    private static String START_GAME = "sin_start_game";
    private static String CLOSE_WELCOME = "sin_close_welcome";
    private static String NEW_HIGH_SCORE = "sin_new_high_score";
    private static String SIN_RENEW_ATTEPTS = "sin_renew_attempts";
    private static String SHOW_END = "sin_show_end";
    private static String POWER_UP_TYPE_ATTRIBUTE = "PU_type";
    private static String QUESTION_CATEGORY_ATTRIBUTE = "question_category";
    private static String ATTRIBUTE_QUESTION_ID = "question_id";
    private static String ATTRIBUTE_PAYMENT_METHOD = "validation_used";
    private static String GAME_TYPE_ATTRIBUTE = "game_type";
    /**
     * The key fields are final and set only in the static block, after every string they are built
     * from has been assigned.
     */
    private static final PreguntadosUserInfoKey showButton;
    private static final PreguntadosUserInfoKey clickButton;
    private static final PreguntadosUserInfoKey showWelcome;
    private static final PreguntadosUserInfoKey closeWelcome;
    private static final PreguntadosUserInfoKey startGame;
    private static final PreguntadosUserInfoKey showEnd;
    private static final PreguntadosUserInfoKey usePowerUp;
    private static final PreguntadosUserInfoKey newHighScore;
    private static final PreguntadosUserInfoKey startNewMission;
    private static final PreguntadosUserInfoKey collectMission;
    private static String creditsSpent = "ecn_credits_spent";

    private SingleModeTrackEvents() {
    }

    public final String getATTRIBUTE_PAYMENT_METHOD() {
        return ATTRIBUTE_PAYMENT_METHOD;
    }

    public final String getATTRIBUTE_QUESTION_ID() {
        return ATTRIBUTE_QUESTION_ID;
    }

    public final PreguntadosUserInfoKey getCloseWelcome() {
        return closeWelcome;
    }

    public final PreguntadosUserInfoKey getCollectMission() {
        return collectMission;
    }

    public final String getCreditsSpent() {
        return creditsSpent;
    }

    public final String getGAME_TYPE_ATTRIBUTE() {
        return GAME_TYPE_ATTRIBUTE;
    }

    public final PreguntadosUserInfoKey getNewHighScore() {
        return newHighScore;
    }

    public final String getPOWER_UP_TYPE_ATTRIBUTE() {
        return POWER_UP_TYPE_ATTRIBUTE;
    }

    public final String getQUESTION_CATEGORY_ATTRIBUTE() {
        return QUESTION_CATEGORY_ATTRIBUTE;
    }

    public final String getSINGLE_MODE_VALUE() {
        return SINGLE_MODE_VALUE;
    }

    public final String getSIN_RENEW_ATTEPTS() {
        return SIN_RENEW_ATTEPTS;
    }

    public final PreguntadosUserInfoKey getShowButton() {
        return showButton;
    }

    public final PreguntadosUserInfoKey getClickButton() {
        return clickButton;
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

    static {
        // INSTANCE is created first. The private constructor does nothing, so it does not depend
        // on any field set below.
        SingleModeTrackEvents instance = new SingleModeTrackEvents();
        INSTANCE = instance;
        SINGLE_MODE_VALUE = "single_mode";
        SHOW_WELCOME = "sin_show_welcome";
        START_GAME = "sin_start_game";
        CLOSE_WELCOME = "sin_close_welcome";
        NEW_HIGH_SCORE = "sin_new_high_score";
        SIN_RENEW_ATTEPTS = "sin_renew_attempts";
        SHOW_END = "sin_show_end";
        POWER_UP_TYPE_ATTRIBUTE = "PU_type";
        QUESTION_CATEGORY_ATTRIBUTE = "question_category";
        ATTRIBUTE_QUESTION_ID = "question_id";
        ATTRIBUTE_PAYMENT_METHOD = "validation_used";
        GAME_TYPE_ATTRIBUTE = "game_type";
        // Each of these keys is built from a string that its declaration assigned before this
        // block runs, so none is built from null.
        showButton = new PreguntadosUserInfoKey(SHOW_BUTTON);
        clickButton = new PreguntadosUserInfoKey(CLICK_BUTTON);
        showWelcome = new PreguntadosUserInfoKey(SHOW_WELCOME);
        closeWelcome = new PreguntadosUserInfoKey(CLOSE_WELCOME);
        startGame = new PreguntadosUserInfoKey(START_GAME);
        showEnd = new PreguntadosUserInfoKey(SHOW_END);
        // usePowerUp reuses the shared GAMEPLAY_USE_POWER_UP key instead of building a new one, so
        // single-mode power-up events carry whatever name that key holds.
        PreguntadosUserInfoKey powerUpKey = PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP;
        // If that key is null, throwNpe throws during class initialization. The JVM reports this
        // as ExceptionInInitializerError and the class becomes unusable. The following throw null
        // is never reached.
        if(powerUpKey == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        usePowerUp = powerUpKey;
        newHighScore = new PreguntadosUserInfoKey(NEW_HIGH_SCORE);
        // Unlike the keys above, these two take their names as literals.
        startNewMission = new PreguntadosUserInfoKey("sin_start_mission");
        collectMission = new PreguntadosUserInfoKey("sin_collect_prize");
        // creditsSpent stays a plain string, so callers get no PreguntadosUserInfoKey for it.
        creditsSpent = "ecn_credits_spent";
    }
}
