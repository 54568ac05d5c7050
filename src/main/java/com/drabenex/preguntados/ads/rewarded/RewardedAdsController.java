package com.drabenex.preguntados.ads.rewarded;

import com.drabenex.gamescommon.mediation.MediationManager;

/**
 * The older build's rewarded video controller over its ad mediation. A stand-in: no ad network is
 * rebuilt, so there is never a video to show, and the callback is told so.
 */
public class RewardedAdsController {

    private final MediationManager mediationManager;
    private RewardedVideoCallback callback;

    public RewardedAdsController(MediationManager mediationManager) {
        this.mediationManager = mediationManager;
    }

    public void show(RewardedVideoCallback callback) {
        this.callback = callback;
        callback.onVideoUnavailable();
    }

    /** Drops the callback of the last show. */
    public void release() {
        callback = null;
    }

    public interface RewardedVideoCallback {
        void onVideoUnavailable();
    }
}
