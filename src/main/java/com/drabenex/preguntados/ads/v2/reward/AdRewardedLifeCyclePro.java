/*
 * Satisfies the rewarded ad lifecycle contract with empty hooks: activity resume and pause are
 * accepted and ignored, and no state is held.
 */
package com.drabenex.preguntados.ads.v2.reward;

import com.drabenex.ads.videoreward.AdRewardedLifeCycle;
import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public final class AdRewardedLifeCyclePro implements AdRewardedLifeCycle {

    @Override
    public void onResume(@NotNull Activity activity) {
    }

    @Override
    public void onPause(@NotNull Activity activity) {

    }

}
