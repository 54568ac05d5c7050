package com.drabenex.ads.videoreward;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.drabenex.ads.core.domain.space.AdStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
    Interface implemented by a Video Provider (some mediation SDK, or ApplicationSpecific SDK).
 */
public interface VideoProvider {

    /**
     * Load new video if needed (for example if this id VideoProvider is using a cache).
     */
    void loadVideo(Activity activity);

    /**
     * @return The {@link VideoStatus} which describe the current status of this Video Provider.
     */
    VideoStatus rewardedStatus(String placement);

    /**
     * Shows rewarded video.
     * @param rewardItemType
     * @param listener  The callbacks that should be called in case of
     * {@link VideoListener#onVideoCompleted}, {@link VideoListener#onVideoFailed} or {@link VideoListener#onVideoDismissed}
     *                  Can be null if no callbacks want to be registered.
     */
    void showVideo(@Nullable VideoListener listener, String rewardItemType);

    /**
     * Forward {@link Activity#onDestroy} call to this Video Provider
     */
    void destroy();

    /**
     * Whether a video of the given placement is still loading (the older screens' check); a
     * provider that loads nothing of its own is never loading.
     */
    default boolean isLoading(String placement) {
        return false;
    }

    /**
     * Drops the given placement's video (the older screens' call); by default the whole provider.
     */
    default void destroy(String placement) {
        destroy();
    }

    /**
     * Forward {@link Activity#onResume} call to this Video Provider
     * @param activity
     */
    void onResume(Activity activity);

    /**
     * Forward {@link Activity#onPause} call to this Video Provider
     * @param activity
     */
    void onPause(Activity activity);

    /**
     * Disabled and Unavailable stay distinct; the two AdStatus mappings differ only in what other
     * statuses become.
     */
    enum VideoStatus {
        Disabled,
        Available,
        Unavailable;

        /**
         * Unknown statuses fall back to Disabled here, but to Unavailable in toVideoStatus; a null
         * adStatus throws NullPointerException.
         */
        public static VideoStatus fromAdStatus(final AdStatus adStatus) {
            VideoStatus videoStatus;
            switch (adStatus) {
                case AVAILABLE:
                    videoStatus = VideoProvider.VideoStatus.Available;
                    break;
                case UNAVAILABLE:
                    videoStatus = VideoProvider.VideoStatus.Unavailable;
                    break;
                case DISABLED:
                default:
                    videoStatus = VideoProvider.VideoStatus.Disabled;
                    break;
            }
            return videoStatus;
        }
    }

    /**
     * SOURCE retention means only lint checks Strings annotated with RewardItemType; nothing is
     * enforced at runtime.
     */
    @StringDef({
            RewardItemType.DASHBOARD_ROULETTE,
            RewardItemType.BONUS_ROULETTE,
            RewardItemType.EXTRA_SPIN,
            RewardItemType.SINGLE_MODE_TOPICS,
            RewardItemType.FREE_POWER_UP,
            RewardItemType.LIFE_REWARD,
            RewardItemType.DAILY_QUESTION,
            RewardItemType.GACHA_2X,
            RewardItemType.SECOND_CHANCE_REWARD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardItemType {

        // Values don't always follow the names: LIFE_REWARD is "life-pop-up" and DAILY_QUESTION
        // uses an underscore, so compare strings, not names.
        final String DASHBOARD_ROULETTE = "dashboard-roulette";
        final String BONUS_ROULETTE = "bonus-roulette";
        final String EXTRA_SPIN = "extra-spin";
        final String SINGLE_MODE_TOPICS = "single-mode-topics";
        final String FREE_POWER_UP = "free-power-up";
        final String LIFE_REWARD = "life-pop-up";
        final String DAILY_QUESTION = "daily_question";
        final String GACHA_2X = "gacha-2x";
        final String SECOND_CHANCE_REWARD = "second-chance";
    }

    /**
     * Callbacks for showVideo; callers may pass null instead, and DummyVideoProvider only ever
     * calls onVideoFailed.
     */
    interface VideoListener {
        void onVideoCompleted();
        void onVideoFailed();
        void onVideoDismissed();
    }
}
