/*
 * Holds the analytics event keys and attribute names for single mode in one instance, reached
 * through INSTANCE. Event names are wrapped in PreguntadosUserInfoKey objects that are built once
 * in the static initializer. Attribute names and the single_mode value are plain strings that
 * getters return. The power-up event is not built here; it reuses the shared GAMEPLAY_USE_POWER_UP
 * key.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

import kotlin.jvm.internal.Intrinsics;

public final class SingleModeTrackEvents {
    public static final SingleModeTrackEvents INSTANCE;
    /**
     * Unlike the other names, this one is assigned inside the static block, so its assignment must
     * stay ahead of the startGame construction that reads it, or the compiler rejects the read of
     * a blank final.
     */
    private static final String START_GAME;
    private static final String ATTRIBUTE_QUESTION_ID = "question_id";
    private static final String QUESTION_CATEGORY_ATTRIBUTE = "question_category";
    private static final String GAME_TYPE_ATTRIBUTE = "game_type";
    private static final String SINGLE_MODE_VALUE = "single_mode";
    private static final String ATTRIBUTE_PAYMENT_METHOD = "validation_used";
    private static final String SHOW_WELCOME = "sin_show_welcome";
    private static final PreguntadosUserInfoKey showWelcome;
    private static final String CLOSE_WELCOME = "sin_close_welcome";
    private static final PreguntadosUserInfoKey closeWelcome;
    private static final PreguntadosUserInfoKey startGame;
    private static final String SHOW_END = "sin_show_end";
    private static final PreguntadosUserInfoKey showEnd;
    /**
     * Reuses the shared gameplay power-up key, so this event is reported under the same key object
     * as general power-up use.
     */
    private static final PreguntadosUserInfoKey usePowerUp;
    private static final String POWER_UP_TYPE_ATTRIBUTE = "PU_type";
    private static final String NEW_HIGH_SCORE = "sin_new_high_score";
    private static final PreguntadosUserInfoKey newHighScore;
    private static final String START_NEW_MISSION = "sin_start_mission";
    private static final PreguntadosUserInfoKey startNewMission;
    private static final String COLLECT_MISSION = "sin_collect_prize";
    private static final PreguntadosUserInfoKey collectMission;

    private SingleModeTrackEvents() {
    }

    /**
     * These getters return the private constants, so code outside the class reads them through
     * INSTANCE.
     */
    public final String getATTRIBUTE_QUESTION_ID() {
        return ATTRIBUTE_QUESTION_ID;
    }

    public final String getQUESTION_CATEGORY_ATTRIBUTE() {
        return QUESTION_CATEGORY_ATTRIBUTE;
    }

    public final String getGAME_TYPE_ATTRIBUTE() {
        return GAME_TYPE_ATTRIBUTE;
    }

    public final String getSINGLE_MODE_VALUE() {
        return SINGLE_MODE_VALUE;
    }

    public final String getATTRIBUTE_PAYMENT_METHOD() {
        return ATTRIBUTE_PAYMENT_METHOD;
    }

    public final PreguntadosUserInfoKey getShowWelcome() {
        return showWelcome;
    }

    public final PreguntadosUserInfoKey getCloseWelcome() {
        return closeWelcome;
    }

    public final PreguntadosUserInfoKey getStartGame() {
        return startGame;
    }

    public final PreguntadosUserInfoKey getShowEnd() {
        return showEnd;
    }

    public final PreguntadosUserInfoKey getUsePowerUp() {
        return usePowerUp;
    }

    public final String getPOWER_UP_TYPE_ATTRIBUTE() {
        return POWER_UP_TYPE_ATTRIBUTE;
    }

    public final PreguntadosUserInfoKey getNewHighScore() {
        return newHighScore;
    }

    public final PreguntadosUserInfoKey getStartNewMission() {
        return startNewMission;
    }

    public final PreguntadosUserInfoKey getCollectMission() {
        return collectMission;
    }

    static {
        INSTANCE = new SingleModeTrackEvents();
        START_GAME = "sin_start_game";
        // Each event key is created once here, and every call to its getter returns that same
        // object.
        showWelcome = new PreguntadosUserInfoKey(SHOW_WELCOME);
        closeWelcome = new PreguntadosUserInfoKey(CLOSE_WELCOME);
        startGame = new PreguntadosUserInfoKey(START_GAME);
        showEnd = new PreguntadosUserInfoKey(SHOW_END);
        // If the shared key is null, Intrinsics.throwNpe throws a NullPointerException. That fails
        // class initialization with ExceptionInInitializerError, and any later use of the class
        // then raises NoClassDefFoundError. The throw null line also tells the compiler that the
        // branch ends.
        PreguntadosUserInfoKey key = PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP;
        if (key == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        usePowerUp = key;
        newHighScore = new PreguntadosUserInfoKey(NEW_HIGH_SCORE);
        startNewMission = new PreguntadosUserInfoKey(START_NEW_MISSION);
        collectMission = new PreguntadosUserInfoKey(COLLECT_MISSION);
    }
}
