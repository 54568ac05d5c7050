package com.drabenex.preguntados.ui.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

/**
 * Keeps which game tutorials the player still has to see, in the "tutorial_preferences" file that
 * the dashboard's tutorial repository also reads: a step key holds true (the default) until the
 * step is marked as shown.
 */
public class TutorialManager {

    private static final String PREFERENCES_NAME = "tutorial_preferences";
    private static final String NEW_GAME_BUTTON_TUTORIAL = "tutorial_new_game_button";
    private static final String SHOWING_START_TUTORIAL = "is_showing_start_tutorial";
    private static final String SHOWING_CROWNS_TUTORIAL = "is_showing_crowns_tutorial";
    private static final String FIRST_QUESTION_ANSWER = "first_question_answer";
    private static final String ANSWER_CROWN_OK = "answer_crown_ok";
    private static final String NEW_GAME_TUTORIAL_CLOSED = "new_game_tutorial_closed";
    private static final String POWER_UP_USED = "power_up_used_";
    private static final int POWER_UPS = 4;
    private static final String INTRO_TUTORIAL_SKIPPED = "intro_tutorial_skipped";

    public boolean mustShowTutorial(Context context, String key) {
        return preferences(context).getBoolean(key, true);
    }

    public void setTutorialShowed(Context context, String key) {
        preferences(context).edit().putBoolean(key, false).apply();
    }

    public void setIsShowingStartTutorial(Context context, boolean showing) {
        preferences(context).edit().putBoolean(SHOWING_START_TUTORIAL, showing).apply();
    }

    public void setIsShowingCrownsTutorial(Context context, boolean showing) {
        preferences(context).edit().putBoolean(SHOWING_CROWNS_TUTORIAL, showing).apply();
    }

    public boolean isFirstQuestionAnswer(Context context) {
        return preferences(context).getBoolean(FIRST_QUESTION_ANSWER, false);
    }

    public void setFirstQuestionAnswer(Context context, boolean first) {
        preferences(context).edit().putBoolean(FIRST_QUESTION_ANSWER, first).apply();
    }

    /**
     * A classic question was answered: the category screen may then show the "you won" step.
     */
    public void questionAnswered(Context context) {
        preferences(context).edit().putBoolean(ANSWER_CROWN_OK, true).apply();
    }

    public boolean getSharedPreferenceAnswerCrownOk(Context context) {
        return preferences(context).getBoolean(ANSWER_CROWN_OK, false);
    }

    /**
     * Records the use of the power-up at the given index (0 bomb, 1 extra time, 2 double chance,
     * 3 swap question).
     */
    public void powerUpUsed(Context context, int powerUp) {
        preferences(context).edit().putBoolean(POWER_UP_USED + powerUp, true).apply();
    }

    /**
     * A free power-up is offered until the player has used one.
     */
    public boolean hasFreePowerUp() {
        SharedPreferences preferences = preferences(AndroidComponentsFactory.provideContext());
        for (int powerUp = 0; powerUp < POWER_UPS; powerUp++) {
            if (preferences.getBoolean(POWER_UP_USED + powerUp, false)) {
                return false;
            }
        }
        return true;
    }

    public void markNewGameTutorialAsClosed(Context context) {
        preferences(context).edit().putBoolean(NEW_GAME_TUTORIAL_CLOSED, true).apply();
    }

    public boolean hasCloseGameTutorial(Context context) {
        return preferences(context).getBoolean(NEW_GAME_TUTORIAL_CLOSED, false);
    }

    /**
     * The player left the intro tutorial: it counts as shown and closed, and the dashboard is told.
     */
    public void skipIntroTutorial(Context context) {
        preferences(context).edit()
                .putBoolean(NEW_GAME_BUTTON_TUTORIAL, false)
                .putBoolean(NEW_GAME_TUTORIAL_CLOSED, true)
                .apply();
        EventBusModule.getEventBus().notify(new EventBusEvent(INTRO_TUTORIAL_SKIPPED, new EventBusPayload()));
    }

    /**
     * Forgets every tutorial step (on logout), so the next player sees them all.
     */
    public void reset(Context context) {
        preferences(context).edit().clear().apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
