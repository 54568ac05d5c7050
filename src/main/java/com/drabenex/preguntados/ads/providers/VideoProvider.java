/*
 * Defines rewarded video ads as a load, check, show cycle. loadVideo prepares a video for an
 * activity, and isLoaded reports whether one is ready. showVideo reports the outcome through one
 * of three VideoListener callbacks and is tagged with a reward item key.
 */
package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VideoProvider {

    interface VideoListener {
        void onVideoCompleted();

        void onVideoDismissed();

        void onVideoFailed();
    }

    /**
     * The keys are passed to showVideo as plain String arguments; the annotation itself is kept
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RewardItemType {
        String DASHBOARD_ROULETTE = "dashboard-roulette";
        String BONUS_ROULETTE = "bonus-roulette";
        String EXTRA_SPIN = "extra-spin";
        String FREE_POWER_UP = "free-power-up";
        String SINGLE_MODE_TOPICS = "single-mode-topics";
        String LIFE_REWARD = "life-pop-up";
        String GACHA_2X = "gacha-2x";
        String SECOND_CHANCE_REWARD = "second-chance";
    }

    void loadVideo(Activity activity);

    void showVideo(VideoListener listener, String rewardItemType);

    void destroy();

    void onPause(Activity activity);

    void onResume(Activity activity);

    boolean isLoaded();
}
