package com.drabenex.gamescommon.apprater;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences;

/**
 * Keeps the user's answers to the rate-the-app prompt in the game preferences: rated, declined,
 * and the time of the last "remind me later" and of the last dismissal with the back button.
 */
public class AppRaterManager {

    static final String RATE_APP_CLICKED = "app_rater_rate_app_clicked";
    static final String NO_THANKS = "app_rater_no_thanks";
    static final String REMINDER_CLICKED_TIME = "app_rater_reminder_clicked_time";
    static final String BACK_BUTTON_CLICKED_TIME = "app_rater_back_button_clicked_time";

    private static AppRaterManager instance;

    protected Context appContext;
    private DrabenexGamesPreferences preferences;

    public static AppRaterManager getInstance(DrabenexGamesPreferences preferences) {
        if (instance == null) {
            instance = new AppRaterManager();
        }
        instance.preferences = preferences;
        return instance;
    }

    /** The injected bean (AppRaterManager_) gets no preferences: it uses the shared ones. */
    private DrabenexGamesPreferences getPreferences() {
        return preferences != null ? preferences : DrabenexGamesPreferences.getInstance();
    }

    public void setRateAppClicked() {
        getPreferences().putBoolean(RATE_APP_CLICKED, true);
    }

    public void noThanks() {
        getPreferences().putBoolean(NO_THANKS, true);
    }

    public void setReminderClickedTime() {
        getPreferences().putLong(REMINDER_CLICKED_TIME, System.currentTimeMillis());
    }

    public void setBackButtonClicked() {
        getPreferences().putLong(BACK_BUTTON_CLICKED_TIME, System.currentTimeMillis());
    }
}
