/*
 * Builds the LocalPreferencesImpl that holds the video-reward flag, always under the same
 * preferences name, and keeps the flag's key alongside as a constant.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import android.content.Context;

import com.drabenex.preguntados.dailyquestion.v4.LocalPreferencesImpl;

public final class SharedPreferencesPlayForVideoRewardStateKt {

    private static final String PREFERENCES_NAME = "daily_questions_preferences_v4";

    private static final String VIDEO_REWARD_AVAILABLE = "daily_questions_video_reward_available";

    static final LocalPreferencesImpl createLocalPreferences(Context context) {
        return new LocalPreferencesImpl(context, PREFERENCES_NAME);
    }
}
