package com.drabenex.ads.videoreward;

import android.app.Activity;

/**
 * Abstraction to be able to pass through activity lifecycle calls.
 */
public interface AdRewardedLifeCycle {

    /**
     * Called when an activity is resumed.
     *
     * @param activity activity.
     */
    void onResume(Activity activity);

    /**
     * Called when an activity is paused. It is the counterpart of onResume.
     */
    void onPause(Activity activity);
}
