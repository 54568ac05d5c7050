/*
 * No-op VideoProvider: load and lifecycle calls do nothing, every placement reports Disabled, and
 * every show request fails at once.
 */
package com.drabenex.ads.videoreward;

import android.app.Activity;

public final class DummyVideoProvider implements VideoProvider {

    @Override
    public void loadVideo(Activity activity) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public VideoStatus rewardedStatus(String placement) {
        return VideoStatus.Disabled;
    }

    @Override
    public void showVideo(VideoProvider.VideoListener listener, String rewardItemType) {
        // A null listener is allowed; the show request is then silently dropped.
        if(listener != null){
            listener.onVideoFailed();
        }
    }
}
