/*
 * Wraps a VideoProvider and an Activity to load, query, show and destroy rewarded videos, and each
 * method can be overridden by subclasses.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service;

import android.app.Activity;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.ads.providers.MainThreadVideoListener;

public class VideoService {
    private final VideoProvider videoProvider;
    private final Activity activity;

    public VideoService(VideoProvider videoProvider, Activity activity) {
        this.videoProvider = videoProvider;
        this.activity = activity;
    }

    public void destroy() {
        videoProvider.destroy();
    }

    /**
     * Loading uses the Activity captured at construction, so this service holds a reference to it.
     */
    public void load() {
        videoProvider.loadVideo(activity);
    }

    /**
     * The placement is passed through, so status is reported per placement by the provider.
     */
    public VideoProvider.VideoStatus rewardStatus(String placement) {
        VideoProvider.VideoStatus status = videoProvider.rewardedStatus(placement);
        return status;
    }

    public void show(Runnable success, Runnable fail, Runnable dismiss, String placement) {
        videoProvider.showVideo(new MainThreadVideoListener(success, fail, dismiss), placement);
    }
}
