/*
 * Stores the video-reward flag in local preferences. allowVideoRewardUse writes true and
 * disableVideoRewardUse writes false under one key. isAvailable combines that key with the
 * session's pro-version setting and the rewarded ad space.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import android.content.Context;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v4.LocalPreferences;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;
public final class SharedPreferencesPlayForVideoRewardState implements PlayForVideoRewardState {

    private final SessionConfiguration sessionConfiguration;
    private final AdSpace adSpace;
    private final LocalPreferences localPreferences;

    public SharedPreferencesPlayForVideoRewardState(Context context, SessionConfiguration sessionConfiguration, AdSpace adSpace) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        this.sessionConfiguration = sessionConfiguration;
        this.adSpace = adSpace;
        // The preferences come from createLocalPreferences, so every instance opens the store
        // under the same name.
        this.localPreferences = SharedPreferencesPlayForVideoRewardStateKt.createLocalPreferences(context);
    }

    @Override
    public void allowVideoRewardUse() {
        localPreferences.savePreference("daily_questions_video_reward_available", true);
    }

    @Override
    public void disableVideoRewardUse() {
        localPreferences.savePreference("daily_questions_video_reward_available", false);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override
    public boolean isAvailable() {
        // Checks run in order and stop at the first false. A pro session returns false without
        // reading preferences, and the ad space is checked last. A key never saved reads as false,
        // so nothing is offered until allowVideoRewardUse has run.
        return !sessionConfiguration.isProVersion() &&
                localPreferences.getBooleanPreference("daily_questions_video_reward_available", false) &&
                AdSpaceExtensionsKt.isAvailable(adSpace);
    }
}
