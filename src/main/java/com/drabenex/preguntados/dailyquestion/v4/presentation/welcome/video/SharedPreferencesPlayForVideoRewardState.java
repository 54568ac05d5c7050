/*
 * Keeps a stored on/off flag for the daily-question video reward and combines it with the
 * session's pro status and the ad space's availability. allowVideoRewardUse and
 * disableVideoRewardUse write the flag under one preferences key, and isAvailable reads it back
 * with a default of false, so the reward stays unavailable until it has been allowed at least
 * once.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.video;

import android.content.Context;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v4.LocalPreferences;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;

public final class SharedPreferencesPlayForVideoRewardState implements PlayForVideoRewardState {
    private final AdSpace adSpace;
    private final LocalPreferences localPreferences;
    private final SessionConfiguration sessionConfiguration;

    public SharedPreferencesPlayForVideoRewardState(Context context, SessionConfiguration sessionConfiguration,
        AdSpace adSpace) {
        this.sessionConfiguration = sessionConfiguration;
        this.adSpace = adSpace;
        this.localPreferences = SharedPreferencesPlayForVideoRewardStateKt.createLocalPreferences(context);
    }

    @Override
    public void allowVideoRewardUse() {
        this.localPreferences.savePreference("daily_questions_video_reward_available", true);
    }

    @Override
    public void disableVideoRewardUse() {
        this.localPreferences.savePreference("daily_questions_video_reward_available", false);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override
    public boolean isAvailable() {
        // Evaluated left to right with short-circuiting: a pro session returns false before the
        // flag or the ad space is checked.
        return !this.sessionConfiguration.isProVersion() && this.localPreferences.getBooleanPreference("daily_questions_video_reward_available", false) && AdSpaceExtensionsKt.isAvailable(this.adSpace);
    }
}
