package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.video;

/**
 * Whether the daily question may be replayed for a rewarded video now: the free screen's view
 * model asks before offering it, and allows or disables it as the video reward is used.
 */
public interface PlayForVideoRewardState {

    void allowVideoRewardUse();

    void disableVideoRewardUse();

    boolean isAvailable();
}
