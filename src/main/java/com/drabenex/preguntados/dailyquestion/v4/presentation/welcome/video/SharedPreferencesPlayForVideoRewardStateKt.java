/*
 * Creates the local preferences store, under the PREFERENCES_NAME file name, that
 * SharedPreferencesPlayForVideoRewardState reads and writes.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.video;

import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v4.LocalPreferencesImpl;

public final class SharedPreferencesPlayForVideoRewardStateKt {
    private static final String PREFERENCES_NAME = "daily_questions_preferences_v4";
    private static final String VIDEO_REWARD_AVAILABLE = "daily_questions_video_reward_available";

    /**
     * Each call builds a new LocalPreferencesImpl; the state class calls it once in its
     * constructor and keeps the result.
     */
    static final LocalPreferencesImpl createLocalPreferences(Context context) {
        return new LocalPreferencesImpl(context, PREFERENCES_NAME);
    }
}
