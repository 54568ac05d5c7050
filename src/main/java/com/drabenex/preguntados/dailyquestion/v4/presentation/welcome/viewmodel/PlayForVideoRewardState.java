/*
 * Contract to switch the video-reward replay on or off and query it.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

public interface PlayForVideoRewardState {

    void allowVideoRewardUse();

    void disableVideoRewardUse();

    boolean isAvailable();
}
