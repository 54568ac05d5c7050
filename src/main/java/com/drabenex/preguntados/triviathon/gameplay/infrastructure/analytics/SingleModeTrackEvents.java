/*
 * Holds the event keys and attribute names for single-player mode in one shared object. The public
 * string constants are attribute names and a placement value for callers to attach. The private
 * keys are built once in the static block and exposed only through instance getters, so callers
 * read them through INSTANCE. Seven keys are created from their own event names. The power-up key
 * and both second-chance keys reuse existing shared PreguntadosUserInfoKey constants.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

public final class SingleModeTrackEvents {
    public static final String ATTRIBUTE_QUESTION_ID = "question_id";
    public static final String ATTRIBUTE_PAYMENT_METHOD = "validation_used";
    public static final String SINGLE_MODE_PLACEMENT = "single_mode";
    public static final String QUESTION_CATEGORY_ATTRIBUTE = "question_category";
    public static final String GAME_TYPE_ATTRIBUTE = "game_type";
    public static final String POWER_UP_TYPE_ATTRIBUTE = "PU_type";
    /**
     * Created before the static block runs. This is harmless because the constructor touches none
     * of the key fields, and class initialisation has finished before any outside code can call a
     * getter.
     */
    public static final SingleModeTrackEvents INSTANCE = new SingleModeTrackEvents();
    private static final String SHOW_WELCOME = "sin_show_welcome";
    private static final PreguntadosUserInfoKey showWelcome;
    private static final String CLOSE_WELCOME = "sin_close_welcome";
    private static final PreguntadosUserInfoKey closeWelcome;
    private static final String START_GAME = "sin_start_game";
    private static final PreguntadosUserInfoKey startGame;
    private static final String SHOW_END = "sin_show_end";
    private static final PreguntadosUserInfoKey showEnd;
    private static final PreguntadosUserInfoKey usePowerUp;
    private static final String NEW_HIGH_SCORE = "sin_new_high_score";
    private static final PreguntadosUserInfoKey newHighScore;
    private static final String START_NEW_MISSION = "sin_start_mission";
    private static final PreguntadosUserInfoKey startNewMission;
    private static final String COLLECT_MISSION = "sin_collect_prize";
    private static final PreguntadosUserInfoKey collectMission;
    private static final PreguntadosUserInfoKey secondChanceLite;
    private static final PreguntadosUserInfoKey secondChancePro;

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private SingleModeTrackEvents() {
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

    /**
     * Returns the shared gameplay power-up key, the same object as any other code using
     * PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP.
     */
    public final PreguntadosUserInfoKey getUsePowerUp() {
        return usePowerUp;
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

    /**
     * Lite and pro second chances map to two different shared monetization keys rather than
     * single-mode ones.
     */
    public final PreguntadosUserInfoKey getSecondChanceLite() {
        return secondChanceLite;
    }

    public final PreguntadosUserInfoKey getSecondChancePro() {
        return secondChancePro;
    }

    static {
        // Runs once at class initialisation; each single-mode key is built from its event name
        // string.
        showWelcome = new PreguntadosUserInfoKey("sin_show_welcome");
        closeWelcome = new PreguntadosUserInfoKey("sin_close_welcome");
        startGame = new PreguntadosUserInfoKey("sin_start_game");
        showEnd = new PreguntadosUserInfoKey("sin_show_end");
        usePowerUp = PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP;
        newHighScore = new PreguntadosUserInfoKey("sin_new_high_score");
        startNewMission = new PreguntadosUserInfoKey("sin_start_mission");
        collectMission = new PreguntadosUserInfoKey("sin_collect_prize");
        secondChanceLite = PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE;
        secondChancePro = PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO;
    }
}
