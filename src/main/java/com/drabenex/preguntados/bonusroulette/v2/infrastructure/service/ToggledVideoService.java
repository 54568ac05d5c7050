/*
 * A VideoService variant that drives an AdSpace instead of the inherited VideoProvider; load,
 * destroy and show do nothing when the ad space is null.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service;

import android.app.Activity;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.ads.providers.MainThreadVideoObserver;

public class ToggledVideoService extends VideoService {
    private final AdSpace adSpace;

    public ToggledVideoService(VideoProvider videoProvider, Activity activity, AdSpace adSpace) {
        super(videoProvider, activity);
        this.adSpace = adSpace;
    }

    @Override
    public void destroy() {
        if (adSpace != null) {
            adSpace.dispose();
        }
    }

    @Override
    public void load() {
        if (adSpace != null) {
            adSpace.preload();
        }
    }

    @Override
    public VideoProvider.VideoStatus rewardStatus(String placement) {
        // A missing ad space and a null status both become DISABLED before conversion, so callers
        // always get a VideoStatus.
        AdStatus status = adSpace != null ? adSpace.status() : null;
        if (status == null) {
            status = AdStatus.DISABLED;
        }
        return VideoProvider.VideoStatus.fromAdStatus(status);
    }

    /**
     * The observer is added before show is called, so it is attached when the ad is displayed; the
     * placement argument is not used here.
     */
    @Override
    public void show(Runnable success, Runnable fail, Runnable dismiss, String placement) {
        if (adSpace != null) {
            adSpace.addObserver(new MainThreadVideoObserver(success, fail, dismiss));
        }
        if (adSpace != null) {
            adSpace.show();
        }
    }
}
